package com.selsalor.easyearn;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listener.BannerLogListener;
import app.ui.listener.CustomToast;
import app.ui.listener.WatchVideoCountdownTimer;
import app.toast.ToastHelper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class WatchVideo extends AppCompatActivity {

    public ImageView backButton;
    public LinearLayout watchAdsLayout;
    public TextView watchAdsText;
    public TextView watchCountText,pointText;
    public boolean timerRunning = false;
    public Runnable reward;
    public WatchAdListener adListener;
    public int watchAdsCount;
    public int point;


    public StartAppAd startAppAd;
    public LinearLayout adContainer;
    public Banner banner;


    //For UnityBanner
    public BannerView unityBanner;
    public String gameId = "YOUR_UNITY_GAME_ID";
    public String rewardedPlacement = "rewardedVideo";
    public String bannerPlacement = "banner";





    public void saveWatchTime(){
        SharedPreferences.Editor editor = getSharedPreferences("watchtime",MODE_PRIVATE).edit();
        //2 Hours
        long time = System.currentTimeMillis() + 7200000;
        editor.putString("watchtime", time+"");
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        if (timerRunning == true) {
            ToastHelper.makeText(getApplicationContext(),"Please wait to Complete Timer...",Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getApplicationContext(), ChoiceSelection.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);

        watchAdsLayout=findViewById(R.id.watchads);
        watchAdsText=findViewById(R.id.tv_watchads);
        watchCountText=findViewById(R.id.tv_watchcount);
        backButton=findViewById(R.id.mathQuizBackBtnviv);
        adContainer = findViewById(R.id.add4);
        pointText=findViewById(R.id.tv_pointvideo);



        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();

        // For StartApp Banner
        banner = findViewById(R.id.startAppCoverVidio);
        banner .loadAd();

        banner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(WatchVideo.this,"Banner Recieved",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(WatchVideo.this,"Banner Recieved failed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(WatchVideo.this,"Banner Recieved impretion counted",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(WatchVideo.this,"Banner Recieved clicked",Toast.LENGTH_SHORT).show();
            }
        });

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference();
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });


        //For UnityAds
        UnityAds.initialize(this, gameId, false);
        adListener = new WatchAdListener();
        UnityAds.addListener(adListener);

        //For UnityBanners Ads
        unityBanner = new BannerView(this, bannerPlacement, new UnityBannerSize(320, 50));
        unityBanner.setListener(new BannerLogListener());
        unityBanner.load();
        adContainer.addView(unityBanner);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        watchAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                watchAdsCount= getSharedPreferences("RealCash",MODE_PRIVATE).getInt("watchadscount",0);
                if (watchAdsCount != 0){
                    StartAppAd.showAd(getApplicationContext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(WatchVideo.this);
                    View builderIteam = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point,
                            (ViewGroup) findViewById(android.R.id.content), false);


                    TextView pointRegard = builderIteam.findViewById(R.id.wincointext);
                    pointRegard.setText("Congratulation \n You Win 20 point");

                    builder.setView(builderIteam);
                    final AlertDialog alertDialog = builder.create();

                    ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                    alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
                    alertDialog.show();
                    alertDialog.setCancelable(false);

                    Button collect = builderIteam.findViewById(R.id.collectid);
                    collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            view.setEnabled(false);
                            new CustomToast(WatchVideo.this);
                            // Create a new Handler object
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if(UnityAds.isReady(rewardedPlacement)){
                                        // paid once the ad completes
                                        reward = new Runnable() {
                                            public void run() {
                                                watchAdsCount--;
                                                point=point+20;

                                                SharedPreferences.Editor spinCountEdit = getSharedPreferences("RealCash",MODE_PRIVATE).edit();
                                                spinCountEdit.putInt("watchadscount",watchAdsCount);
                                                spinCountEdit.apply();

                                                SharedPreferences.Editor editor = getSharedPreferences("RealCash", MODE_PRIVATE).edit();
                                                editor.putInt("point", point);
                                                editor.apply();

                                                pointText.setText(""+getSharedPreferences("RealCash", MODE_PRIVATE).getInt("point",0));
                                                watchCountText.setText(String.valueOf(watchAdsCount));

                                                if (watchAdsCount==0){
                                                    saveWatchTime();
                                                }
                                            }
                                        };
                                        UnityAds.show(WatchVideo.this, rewardedPlacement);


                                        alertDialog.dismiss();
                                    }else {
                                        view.setEnabled(true);
                                        ToastHelper.makeText(getApplicationContext(),"Video are not thare..",Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }, 1500);
                        }
                    });
                }else {
                    ToastHelper.makeText(getApplicationContext(),"No More for Now",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onResume() {
        watchAdsCount= getSharedPreferences("RealCash",MODE_PRIVATE).getInt("watchadscount",0);
        watchCountText.setText(String.valueOf(watchAdsCount));

        point=getSharedPreferences("RealCash",MODE_PRIVATE).getInt("point",0);
        pointText.setText(""+point);

        if (watchAdsCount==0 && !getSharedPreferences("watchtime",MODE_PRIVATE).contains("watchtime")){
            saveWatchTime();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        UnityAds.removeListener(adListener);
        super.onDestroy();
    }

    //Checking UnityAds Status
    public class WatchAdListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                if (reward != null) {
                    reward.run();
                    reward = null;
                }
                WatchVideoCountdownTimer watchVideoCountdownTimer = new WatchVideoCountdownTimer(WatchVideo.this,15000,1000);
                watchVideoCountdownTimer.start();
            } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {

            } else if (finishState.equals(UnityAds.FinishState.ERROR)) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        }
    }
}
