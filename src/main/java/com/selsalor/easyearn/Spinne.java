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
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listener.BannerLogListener;
import app.ui.listener.CustomToast;
import app.ui.listener.SpinnerCountdownTimer;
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

import java.util.Random;

public class Spinne extends AppCompatActivity {
    public Button spinButton;
    public ImageView backButton;
    public ImageView wheelImage;
    public int startAngle=0;
    public int endAngle=0;
    public int spinCount;
    public TextView spinCountText;
    public TextView pointText;
    public int totalPoints;
    public Random random;
    public String prize;
    public int earnedPoints;
    public boolean timerRunning = false;
    public Runnable reward;
    public SpinAdListener adListener;


    public StartAppAd startAppAd;
    public LinearLayout adContainer;
    public Banner banner;

    //For UnityBanner
    public BannerView unityBanner;
    public String gameId = "YOUR_UNITY_GAME_ID";
    public String rewardedPlacement = "rewardedVideo";
    public String bannerPlacement = "banner";

    @Override
    public void onBackPressed() {
        if (timerRunning == true) {
            ToastHelper.makeText(getApplicationContext(),"Please wait to Complete Timer...",Toast.LENGTH_SHORT).show();
        } else {
            finish();
            startActivity(new Intent(getApplicationContext(),ChoiceSelection.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner);


        spinButton = findViewById(R.id.playbtnid);
        backButton = findViewById(R.id.backbtn1);
        wheelImage= findViewById(R.id.spinner);
        spinCountText=findViewById(R.id.tv_spincount);
        pointText=findViewById(R.id.tv_point);
        adContainer = findViewById(R.id.add7);

        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();

        //For StartApp Banner Ads
        banner = findViewById(R.id.startAppCoverspin);
        banner.loadAd();

        banner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(Spinne.this,"Banner Recieved",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(Spinne.this,"Banner Recieved failed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(Spinne.this,"Banner Recieved impretion counted",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(Spinne.this,"Banner Recieved clicked",Toast.LENGTH_SHORT).show();
            }
        });

        //For UnityAds Initialization
        UnityAds.initialize(this, gameId, false);
        adListener = new SpinAdListener();
        UnityAds.addListener(adListener);

        //For UnityBanners Ads
        unityBanner = new BannerView(this, bannerPlacement, new UnityBannerSize(320, 50));
        // Set the banner view's listener to our custom listener
        unityBanner.setListener(new BannerLogListener());
        unityBanner.load();
        adContainer.addView(unityBanner);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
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



        random = new Random();



        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calculate the new end angle of the wheel rotation
                startAngle=endAngle % 360;
                endAngle=random.nextInt(3600)+720;

                // Create a new RotateAnimation object with the calculated angles
                RotateAnimation rotateAnimation = new RotateAnimation(startAngle, endAngle,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                // Set the duration of the animation to 3.6 seconds
                rotateAnimation.setDuration(3600);

                // Keep the wheel at its final angle after the animation ends
                rotateAnimation.setFillAfter(true);

                // Set the interpolator to make the animation decelerate towards the end
                rotateAnimation.setInterpolator(new DecelerateInterpolator());

                // Set an animation listener to handle any events related to the animation
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        StartAppAd.showAd(getApplicationContext());

                        int angle = 360-(endAngle % 360);

                        if (angle >= 15 && angle < 45) {
                            prize = ""+2;
                        } else {
                            prize = "";
                        }
                        if (angle>= 45 && angle < 75){
                            prize = ""+4;
                        }
                        if (angle >= 75 && angle < 105 ){
                            prize = ""+6;
                        }
                        if (angle >= 105 && angle < 135){
                            prize = ""+8;
                        }
                        if (angle >= 135 && angle < 165){
                            prize = ""+10;
                        }
                        if (angle >= 165 && angle < 195){
                            prize = ""+0;
                        }
                        if (angle >= 195 && angle < 225){
                            prize = ""+12;
                        }
                        if (angle >= 225 && angle < 255){
                            prize = ""+14;
                        }
                        if (angle >= 255 && angle < 285){
                            prize = ""+16;
                        }
                        if (angle>= 285 && angle < 315){
                            prize = ""+18;
                        }
                        if (angle >= 315 && angle < 345){
                            prize = ""+20;
                        }
                        if (angle >= 345 && angle <= 360 || angle>= 0 && angle< 15){
                            prize = ""+0;
                        }

                        earnedPoints =Integer.parseInt(prize);
                        spinCount=getSharedPreferences("RealCash",MODE_PRIVATE).getInt("spincount",0);
                        if (spinCount != 0){
                            if (spinCount<=15) {


                                AlertDialog.Builder builder = new AlertDialog.Builder(Spinne.this);
                                View builderIteam = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point,
                                        (ViewGroup) findViewById(android.R.id.content), false);


                                TextView pointRegard = builderIteam.findViewById(R.id.wincointext);
                                pointRegard.setText("Congratulation \n You Win "+prize+" point");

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
                                        new CustomToast(Spinne.this);
                                        // Create a new Handler object
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                if(UnityAds.isReady(rewardedPlacement)){
                                                    // paid once the ad completes
                                                    reward = new Runnable() {
                                                        public void run() {
                                                            spinCount--;
                                                            totalPoints=totalPoints+earnedPoints;

                                                            SharedPreferences.Editor spinCountEdit = getSharedPreferences("RealCash",MODE_PRIVATE).edit();
                                                            spinCountEdit.putInt("spincount",spinCount);
                                                            spinCountEdit.apply();

                                                            SharedPreferences.Editor editor = getSharedPreferences("RealCash", MODE_PRIVATE).edit();
                                                            editor.putInt("point", totalPoints);
                                                            editor.apply();

                                                            pointText.setText(""+getSharedPreferences("RealCash", MODE_PRIVATE).getInt("point",0));
                                                            spinCountText.setText(""+getSharedPreferences("RealCash", MODE_PRIVATE).getInt("spincount",0));
                                                        }
                                                    };
                                                    UnityAds.show(Spinne.this, rewardedPlacement);

                                                    alertDialog.dismiss();
                                                }else {
                                                    view.setEnabled(true);
                                                    ToastHelper.makeText(getApplicationContext(),"Video are not thare..",Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        }, 1500);
                                    }
                                });
                            }
                        }else {
                            ToastHelper.makeText(getApplicationContext(),"No More for Now",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Start the animation on the wheel image view
                wheelImage.startAnimation(rotateAnimation);
            }
        });

    }

    @Override
    public void onResume() {

        spinCount = getSharedPreferences("RealCash",MODE_PRIVATE).getInt("spincount",0);
        spinCountText.setText(String.valueOf(spinCount));

        totalPoints = getSharedPreferences("RealCash",MODE_PRIVATE).getInt("point",0);
        pointText.setText(""+totalPoints);

        if (spinCount==0 && !getSharedPreferences("spintime",MODE_PRIVATE).contains("spintime")){
            SharedPreferences.Editor editor = getSharedPreferences("spintime",MODE_PRIVATE).edit();
            //2 Hours
            long time = System.currentTimeMillis() + 7200000;
            editor.putString("spintime", time+"");
            editor.commit();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        UnityAds.removeListener(adListener);
        super.onDestroy();
    }

    //Checking UnityAds Status
    public class SpinAdListener implements IUnityAdsListener {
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
                SpinnerCountdownTimer spinnerCountdownTimer = new SpinnerCountdownTimer(Spinne.this,15000,1000);
                spinnerCountdownTimer.start();
            } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {

            } else if (finishState.equals(UnityAds.FinishState.ERROR)) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        }
    }
}
