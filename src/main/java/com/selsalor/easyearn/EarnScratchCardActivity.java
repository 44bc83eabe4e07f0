/*
 * Runs a scratch-card screen that hides a random point value under a scratchable cover, shows
 * StartApp and Unity ads, and reads the scratch count and point total from the "RealCash"
 * preferences. onCreate wires the views and ads, then writes the hidden value with setRandomPoints
 * before recreateScratchView builds the cover, whose ScratchListener parses pointsText back.
 * onResume refreshes both counts each time the screen returns and stores a refill deadline when no
 * scratches remain. When a Unity rewarded ad completes, AdListener runs and clears any pending
 * reward, then starts a 15 second countdown, and back navigation is refused while timerRunning is
 * true.
 */
package com.selsalor.easyearn;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.listener.BannerLogListener;
import app.ui.listener.ScratchCardCountdownTimer;

import app.toast.ToastHelper;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import d.a.a.b_2;

import java.util.Random;

public class EarnScratchCardActivity extends AppCompatActivity {
    /**
     * Game ID passed to UnityAds.initialize in onCreate.
     */
    public String ID = "YOUR_UNITY_GAME_ID";
    public String rewardedPlacement = "rewardedVideo";
    public RelativeLayout scratchLayout;
    public b_2 scratchView;
    public TextView pointsText,pointsScratchText,scratchCountText,timeScratchText;
    public LinearLayout adContainer;
    public AppCompatImageView backButton;
    public StartAppAd startAppAd;
    public Banner startAppBanner;
    public int scratchCount,points;
    /**
     * Read by onBackPressed: while true, a back press only shows a toast and the screen stays.
     */
    public boolean timerRunning = false;
    /**
     * One-shot action that AdListener runs and then sets to null when an ad completes, so a second
     * completion runs nothing until a new action is stored.
     */
    public Runnable reward;
    public AdListener adListener;

    public String banner = "banner";
    public BannerView unityBanner;

    @SuppressLint("SetTextI18n")
    public void setRandomPoints() {
        Random random = new Random();
        // nextInt(30) gives 0 to 29, so the prize ranges from 0 to 29 points; ScratchListener
        // parses this text with Integer.parseInt, so it must stay a plain integer.
        int result = random.nextInt(30);
        if (result == 0) {
            pointsText.setText("0");
        } else {
            pointsText.setText(Integer.toString(result));
        }
    }

    /**
     * Replaces the old cover with a fresh one and gives it a new ScratchListener, whose
     * rewardShown flag starts false; that fresh flag is what lets the next card offer its reward
     * again.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void recreateScratchView() {
        scratchLayout.removeView(scratchView);
        scratchView = new b_2(EarnScratchCardActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Margins are in pixels, and the negative bottom margin lets the cover reach 3 px past the
        // container's lower edge.
        params.setMargins(3, 4, 3, -3);
        scratchView.setLayoutParams(params);
        scratchView.setScratchDrawable(getDrawable(R.drawable.easyearn512));
        scratchView.setOnScratchListener(new ScratchListener(this));
        scratchLayout.addView(scratchView);
    }

    @Override
    public void onBackPressed()
    {
        if (timerRunning){
            ToastHelper.makeText(getApplicationContext(), "Please wait to Complete Timer...", Toast.LENGTH_SHORT).show();
        }else {
            // finish() drops this screen from the back stack once ChoiceSelection is opened.
            startActivity(new Intent(getApplicationContext(), ChoiceSelection.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_scratch_card);

        scratchLayout = findViewById(R.id.scratch_layout);
        pointsText = findViewById(R.id.tvPoints);
        pointsScratchText = findViewById(R.id.tv_pointcratch);
        adContainer = findViewById(R.id.add8);

        // The StartApp interstitial is loaded and shown each time this activity is created.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();

        scratchCountText = findViewById(R.id.tv_sratchcount);
        timeScratchText = findViewById(R.id.tvTimeScratch);


        // The listener is added after initialize and removed in onDestroy, so a destroyed activity
        // stops receiving ad finish events.
        UnityAds.initialize(this, ID,false);
        adListener = new AdListener();
        UnityAds.addListener(adListener);

        // A 320 x 50 banner for the "banner" placement is loaded and then placed in adContainer.
        unityBanner = new BannerView(this, banner, new UnityBannerSize(320, 50));
        unityBanner.setListener(new BannerLogListener());
        unityBanner.load();
        adContainer.addView(unityBanner);

        // The prize text is set before the cover is built, so a value is in place before any
        // scratch can read it.
        setRandomPoints();
        recreateScratchView();


        backButton = findViewById(R.id.mathQuizBackBtnviscratch);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        startAppBanner = findViewById(R.id.startAppCoverVidios);
        startAppBanner.loadAd();
        startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(EarnScratchCardActivity.this, "Banner Recieved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(EarnScratchCardActivity.this, "Banner Recieved failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(EarnScratchCardActivity.this, "Banner Recieved clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(EarnScratchCardActivity.this, "Banner Recieved impretion counted", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onResume() {
        // Both counts are reloaded on every resume, so changes made on other screens show here.
        scratchCount = getSharedPreferences("RealCash", MODE_PRIVATE).getInt("scratchCount",0);
        scratchCountText.setText(String.valueOf(scratchCount));
        points = getSharedPreferences("RealCash", MODE_PRIVATE).getInt("point",0);
        pointsScratchText.setText("" + points);
        // With no scratches left and no stored deadline, a time two hours ahead is saved as epoch
        // milliseconds in text; e.g. now = 1,000,000 gives 1,000,000 + 7,200,000 = 8,200,000. The
        // contains check keeps an existing deadline from moving forward on each resume.
        if (getSharedPreferences("RealCash", MODE_PRIVATE).getInt("scratchCount",0) ==0 && !getSharedPreferences("RealCash", MODE_PRIVATE).contains("cratchtime")){
            SharedPreferences.Editor editor = getSharedPreferences("RealCash", MODE_PRIVATE).edit();
            editor.putString("cratchtime", "" + (System.currentTimeMillis() + 2 * 60 * 60 * 1000));
            // commit writes synchronously, so the deadline is saved before onResume goes on.
            editor.commit();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        UnityAds.removeListener(adListener);
        super.onDestroy();
    }

    public class AdListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only COMPLETED runs the reward and starts the timer; SKIPPED and ERROR fall through
            // with no effect.
            if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                if (reward != null) {
                    reward.run();
                    reward = null;
                }
                // The countdown gets this activity, a 15,000 ms total and a 1,000 ms interval.
                new ScratchCardCountdownTimer(EarnScratchCardActivity.this,15 * 1000L, 1000L).start();
            } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {
            } else if (finishState.equals(UnityAds.FinishState.ERROR)) {
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }



}
