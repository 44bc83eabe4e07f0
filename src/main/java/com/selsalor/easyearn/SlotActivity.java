/*
 * Runs a slot-machine screen. onResume shows the points and remaining spins kept in the "RealCash"
 * preferences. Each button tap plays a click and, if spins remain, spins three reels to random
 * stops; the reels report back to this activity as their EventEndListener. The screen also shows
 * StartApp and Unity ads, and UnityAdsCallback runs a pending reward once after a completed Unity
 * ad and then starts a SlotCountdownTimer. When no spins remain, onResume records a future time
 * under "slottime" once, and back leads to ChoiceSelection unless isTimerRunning is set.
 */
package com.selsalor.easyearn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.listener.BannerLogListener;
import app.easyearn.helpers.EventEndListener;
import app.ui.listener.SlotCountdownTimer;
import app.ui.listener.SlotRewardClickListener;

import app.toast.ToastHelper;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.Random;

public class SlotActivity extends AppCompatActivity implements EventEndListener {

    public StartAppAd startAppAd;
    /**
     * Copies of the "point" and "slotCount" preference values, refreshed in onResume for display.
     */
    public int points = 0, slotCount = 0;
    public Button slotButton;
    public ImageviewScrolling firstReel, secondReel, thirdReel;
    public TextView pointsText, spinCountText;
    public AppCompatTextView timerText;
    public Banner startAppBanner;
    public ImageView backImage;
    public boolean isTimerRunning = false;
    public int stoppedReelCount = 0;
    /**
     * A pending action run after the next completed Unity ad, then cleared.
     */
    public Runnable reward;
    public UnityAdsCallback adListener;

    public String unityGameId = "YOUR_UNITY_GAME_ID";
    public String rewardedPlacement = "rewardedVideo";
    public String bannerPlacement = "banner";

    public BannerView unityBanner;


    public LinearLayout bannerContainer;


    /**
     * Shows a popup announcing the points. setCancelable(false) keeps back presses and outside
     * taps from closing it, and the collect button is handed to SlotRewardClickListener along with
     * this activity, the amount and the dialog.
     */
    public final void awardPoints(Activity activity, int points) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogue_for_point);
        Button collect_btn = dialog.findViewById(R.id.collectid);
        TextView test = dialog.findViewById(R.id.wincointext);
        test.setText("You won " + points + " points!");

        collect_btn.setOnClickListener(new SlotRewardClickListener(this, points, dialog));

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is refused while the public isTimerRunning flag is set; otherwise it replaces this
        // screen with ChoiceSelection instead of taking the default back action.
        if (isTimerRunning) {
            ToastHelper.makeText(getApplicationContext(), "Please wait to Complete Timer...", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getApplicationContext(), ChoiceSelection.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot);

        slotButton = findViewById(R.id.slot);

        firstReel = findViewById(R.id.image);
        secondReel = findViewById(R.id.image2);
        thirdReel = findViewById(R.id.image3);

        pointsText = findViewById(R.id.tv_pointslot);
        spinCountText = findViewById(R.id.tv_spincount1);
        bannerContainer = findViewById(R.id.add6);
        // An interstitial is requested and shown as the screen opens.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();

        timerText = findViewById(R.id.mathQuizTimerTexts);
        backImage = findViewById(R.id.mathQuizBackBtnvis);

        // Each reel reports the end of its spin to this activity.
        firstReel.setEventEnd(this);
        secondReel.setEventEnd(this);
        thirdReel.setEventEnd(this);

        // The layout banner is loaded, then the field is pointed at a new banner whose events each
        // show a toast, as on the sign-up screen.
        startAppBanner = findViewById(R.id.startAppCoverWeel1);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        startAppBanner.loadAd();

        startAppBanner = new Banner(SlotActivity.this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(SlotActivity.this, "Banner Recieved", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(SlotActivity.this, "Banner Recieved failed", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(SlotActivity.this, "Banner Recieved impretion counted", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onClick(View view) {

                Toast.makeText(SlotActivity.this, "Banner Recieved clicked", Toast.LENGTH_SHORT).show();
            }

        });

        // The third argument turns Unity test mode off.
        UnityAds.initialize(this, unityGameId,false);
        // The listener is kept in a field so onDestroy can remove this same instance; UnityAds
        // holds listeners globally, so leaving it registered would keep this activity referenced.
        adListener = new UnityAdsCallback();
        UnityAds.addListener(adListener);
        // A 320 by 50 banner for the "banner" placement is loaded and placed in the add6
        // container.
        unityBanner = new BannerView(this, bannerPlacement, new UnityBannerSize(320, 50));
        unityBanner.setListener(new BannerLogListener());
        unityBanner.load();
        bannerContainer.addView(unityBanner);

        //on click listener for button
        slotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new player is made on each tap and freed by the completion listener below once
                // the sound ends.
                final MediaPlayer clickSound = MediaPlayer.create(SlotActivity.this,R.raw.click);
                clickSound.setLooping(false);
                clickSound.setVolume(100, 100);
                clickSound.start();
                SharedPreferences readshared = getSharedPreferences("RealCash", MODE_PRIVATE);



                // The spin count is read fresh from preferences, not from the slotCount field, so
                // changes since onResume are honored. Only a stored 0 blocks a spin.
                int currentSlot =readshared.getInt("slotCount",0);

                if(currentSlot == 0){
                    ToastHelper.makeText(getApplicationContext(),"No More for Now", Toast.LENGTH_SHORT).show();

                }
                else{
                    // Each reel gets its own draws: the first argument runs from 0 to 5 and the
                    // second from 5 to 15. For example, nextInt(11) returning 0 gives 5 and
                    // returning 10 gives 15.
                    firstReel.spinTo(new Random().nextInt(6), new Random().nextInt(11) + 5);
                    secondReel.spinTo(new Random().nextInt(6), new Random().nextInt(11) + 5);
                    thirdReel.spinTo(new Random().nextInt(6), new Random().nextInt(11) + 5);

                }

                clickSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickSound.stop();
                        clickSound.release();
                    }
                });

            }
        });

    }

    @Override
    public void onResume() {


        SharedPreferences readshared = getSharedPreferences("RealCash", MODE_PRIVATE);
        // Both values are reloaded on every resume, so counts changed while away show up when the
        // screen returns.
        points = readshared.getInt("point", 0);
        slotCount = readshared.getInt("slotCount", 0);

        spinCountText.setText(new StringBuilder("").append(slotCount).toString());
        pointsText.setText(new StringBuilder("").append(points).toString());

        // The time is written only when spins are used up and no slottime exists yet, so reopening
        // the screen does not push it later.
        if(slotCount == 0 && !getSharedPreferences("RealCash", MODE_PRIVATE).contains("slottime")){


            SharedPreferences readshared2 = getSharedPreferences("RealCash", MODE_PRIVATE);

            SharedPreferences.Editor editor = readshared2.edit();

            // Stored as a string; a clock reading of 1000000 gives "8200000".
            String time =""+(System.currentTimeMillis()+7200000); //120 minute

            editor.putString("slottime",time);

            // commit writes synchronously, unlike apply, so the value is on disk before the screen
            // continues.
            editor.commit();

        }


        super.onResume();
    }


    @Override
    public void onDestroy() {
        // Removed before the activity is torn down, so the global listener set no longer points at
        // it.
        UnityAds.removeListener(adListener);
        super.onDestroy();
    }

    public class UnityAdsCallback implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Only a COMPLETED ad grants anything. The pending reward runs once and is cleared, so
            // a later completed ad cannot repeat it. A SlotCountdownTimer with 15000 and 1000 is
            // then started, even when no reward was pending, while SKIPPED and ERROR leave the
            // reward in place.
            if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                if (reward != null) {
                    reward.run();
                    reward = null;
                }
                SlotCountdownTimer timer = new SlotCountdownTimer(SlotActivity.this,15 * 1000, 1 * 1000);
                timer.start();
            } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {

            } else if (finishState.equals(UnityAds.FinishState.ERROR)) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
