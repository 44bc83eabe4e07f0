/*
 * Serves as the home screen of an earning app. It loads a saved name, email, point total and
 * dollar balance from the "RealCash" preferences and shows them, and it sends taps on the game
 * cards to the spin, math quiz, video, slot and scratch activities. Before launching, each card
 * checks a saved epoch-millisecond deadline: while that deadline is in the future it shows a
 * countdown dialog, and otherwise it seeds the game's counter with 15 if the counter is 0.
 * Balances change here through a 1000-point to 0.04-dollar conversion and through a once-per-day
 * 0.01 bonus, which is paid by the shared reward Runnable when a Unity rewarded ad completes.
 * onResume reloads this state every time the screen returns, and onStart/onStop register and
 * unregister the Play in-app update listener.
 */
package com.selsalor.easyearn;

import app.ui.listener.InstallUpdateClickListener;
import app.ui.listener.ChoiceUpdateListener;
import app.ui.listener.CustomToast;
import app.ui.listener.DismissDialogClickListener;
import app.ui.listener.FinishAppClickListener;
import app.toast.ToastHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.iwgang.countdownview.CountdownView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Also serves as the navigation drawer's item listener; onCreate registers this instance on the
 * NavigationView.
 */
public class ChoiceSelection extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Bound in onCreate by findViewById; each card except smallAdsCard opens the game its click
     * handler names, and smallAdsCard opens MathQuiz.
     */
    public CardView slotCard, dailyCard, smallAdsCard, spinCard, watchCard, scratchCard;

    public AlertDialog.Builder timerDialogBuilder;
    public View timerView;
    /**
     * Per-game counters loaded from "RealCash" in onResume. A value of 0, which is also the
     * default when the key is missing, makes the card's click handler write 15 before it starts
     * the game.
     */
    public int spinCount, watchAdsCount, slotCount, scratchCount, mathCount;
    public TextView nameText, emailText, dollarText, pointText;
    /**
     * Current point total, read from key "point" in onResume and reduced by 1000 on each
     * conversion.
     */
    public int points;
    /**
     * Days encoded as yyyyMMdd integers. lastServerDate comes from "server_date" and defaults to
     * 0, so the first daily bonus is always offered. currentDate is recomputed on each daily-card
     * tap.
     */
    public int lastServerDate, currentDate;
    /**
     * Dollar balance stored as a float under "dollarcount"; conversion adds 0.04 to it and the
     * daily bonus adds 0.01.
     */
    public float dollarCount;
    public Banner startAppBanner;
    public StartAppAd startAppAd;
    public CountdownView countdownView;
    public ImageView noticeIcon;
    public ProgressDialog progressDialog;
    public DrawerLayout drawerLayout;
    public AppUpdateManager appUpdateManager;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Log tag shared by the update listener and onActivityResult.
     */
    public String logTag = "update";
    /**
     * Pending payout. The daily-bonus flow sets it just before showing an ad, and
     * UnityAdsCallbacks runs it and then clears it when the ad completes. A null value means no
     * payout is waiting.
     */
    public Runnable reward;
    public UnityAdsCallbacks adListener;
    /**
     * Receives Play update install progress. onStart registers it and onStop unregisters it, and
     * it also unregisters itself once the install finishes.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            // Once the update has fully downloaded, the user is asked through a persistent
            // snackbar to install it.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                showInstallSnackbar();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                // Guards against a callback arriving before onStart has created the manager.
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            } else {
                // Other states, such as pending or downloading, are only logged.
                Log.i(logTag, "InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };

    /**
     * Shows a snackbar with LENGTH_INDEFINITE, so it stays on screen until the user acts on it or
     * it is dismissed. The Install action is handled by InstallUpdateClickListener, which receives
     * this activity.
     */
    public final void showInstallSnackbar() {
        // Needs a view with id snack_bar in the activity_drawer layout; findViewById returns null
        // if that view is missing.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.snack_bar), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new InstallUpdateClickListener(this));
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 11, any result other than RESULT_OK is only logged, and no retry
        // happens here.
        if (requestCode == 11) {
            if (resultCode != RESULT_OK) {
                Log.e(logTag, "onActivityResult: app download failed");
            }
        }
    }

    /**
     * Does not call super, so the back key never closes the screen directly. Only the Yes button's
     * FinishAppClickListener can act on the activity.
     */
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage("Do you want to quit app?");
        alertDialogBuilder.setPositiveButton("Yes",
                new FinishAppClickListener(this));

        alertDialogBuilder.setNegativeButton("No", new DismissDialogClickListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The same placement id is used both for the UnityAds.isReady check and for UnityAds.show in
     * the daily bonus, so the ad that is checked is the ad that is shown.
     */
    public String rewardedPlacement = "rewardedVideo";
    public String unityGameId = "YOUR_UNITY_GAME_ID";

    /**
     * Listener registered in onCreate and removed in onDestroy. Only its finish callback does any
     * work.
     */
    public class UnityAdsCallbacks implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Only a COMPLETED finish pays out; SKIPPED and ERROR take no action.
            if (finishState.equals(UnityAds.FinishState.SKIPPED)) {
            } else if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                if (reward != null) {
                    reward.run();
                    // Clearing the Runnable after running it means one granted bonus is paid at
                    // most once, even if another completion event arrives later.
                    reward = null;
                }
            } else if (finishState.equals(UnityAds.FinishState.ERROR)) {
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_drawer must contain every id looked up below; otherwise the later
        // setOnClickListener calls throw NullPointerException.
        setContentView(R.layout.activity_drawer);


        // A full-screen StartApp ad is requested and shown as soon as the screen is created.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        dailyCard = findViewById(R.id.daily);
        spinCard = findViewById(R.id.spin);
        watchCard = findViewById(R.id.watch);
        smallAdsCard = findViewById(R.id.smallads);
        nameText = findViewById(R.id.tv_name);
        slotCard = findViewById(R.id.slotimg);
        scratchCard = findViewById(R.id.scratch);
        emailText = findViewById(R.id.tv_gmail);
        dollarText = findViewById(R.id.tv_dollar);
        pointText = findViewById(R.id.tv_point);
        startAppBanner = findViewById(R.id.startAppCovermain);
        noticeIcon = findViewById(R.id.notice);
        // Unity Ads is initialized before any card can be tapped, so later isReady and show calls
        // run against an initialized SDK. The third argument, false, turns off test mode.
        UnityAds.initialize(ChoiceSelection.this, unityGameId, false);
        adListener = new UnityAdsCallbacks();
        // The listener instance is kept in adListener so that onDestroy can remove exactly this
        // object.
        UnityAds.addListener(adListener);
        startAppBanner.loadAd();
        // After loadAd has been called on the layout's banner, the startAppBanner field is
        // replaced by a new Banner whose listener shows a toast for each of its events.
        startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(ChoiceSelection.this, "Banner Recieved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(ChoiceSelection.this, "Banner Recieved failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(ChoiceSelection.this, "Banner Recieved impretion counted", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onClick(View view) {
                Toast.makeText(ChoiceSelection.this, "Banner Recieved clicked", Toast.LENGTH_SHORT).show();

            }

        });
        // Uses the CustomDialog style with a transparent window background. setCancelable(false)
        // keeps taps outside or the back key from dismissing it.
        progressDialog = new ProgressDialog(this, R.style.CustomDialog);
        progressDialog.setCancelable(false);//disabled to press outside
        progressDialog.setMessage("Processing...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // The toggle ties the toolbar's drawer icon to drawerLayout. syncState must run after the
        // toggle is added as a listener so the icon matches whether the drawer is currently open
        // or closed.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        navigationView.getHeaderView(0);

        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {

            }
        });
        pointText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Points can only be converted in whole blocks of 1000. Below that the user just
                // gets a toast, and no state changes.
                if (points >= 1000) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChoiceSelection.this);
                    // Setting Dialog Icon
                    alertDialog.setIcon(R.drawable.bell_ic);
                    // Setting Dialog Message
                    alertDialog.setMessage("After Converting your point , your all point will be Converted to USD . ");
                    // Setting Dialog Title
                    alertDialog.setTitle(" Want to Convert Point : ");
                    alertDialog.setCancelable(true);
                    alertDialog.setPositiveButton(" Convert  ",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Each confirmation converts one block. For example, 2500
                                    // points and 0.10 dollars become 1500 points and 0.14 dollars.
                                    // The sum is computed in double and then narrowed back to
                                    // float.
                                    points = points - 1000;
                                    dollarCount = (float) (dollarCount + 0.04);

                                    // Both values go to the same "RealCash" file that onResume
                                    // reads back, so the new totals survive a restart of the
                                    // screen.
                                    SharedPreferences preferences =
                                            getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();

                                    editor.putInt("point", points);
                                    editor.apply();

                                    SharedPreferences preferences2 =
                                            getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = preferences2.edit();

                                    editor2.putFloat("dollarcount", dollarCount);

                                    editor2.apply();
                                    pointText.setText(String.valueOf(points));
                                    // The "##.##" pattern keeps at most two decimals and drops
                                    // trailing zeros. For example, 0.14 shows as "0.14" and 1.5
                                    // shows as "1.5".
                                    dollarText.setText(" " + new DecimalFormat("##.##").format(dollarCount));

                                    // A StartApp interstitial is shown after every successful
                                    // conversion.
                                    StartAppAd.showAd(getApplicationContext());
                                }
                            });
                    alertDialog.setNegativeButton(" Not Now ",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // Showing Alert Message
                    alertDialog.show();

                } else {
                    ToastHelper.makeText(getApplicationContext(),
                            "You Need At least 1000 Point For Convert to 0.04$ USD...", Toast.LENGTH_SHORT).show();
                }

            }
        });
        spinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spin deadline lives in its own "spintime" file, stored as a string of epoch
                // milliseconds.
                SharedPreferences sp = getSharedPreferences("spintime", MODE_PRIVATE);
                // The default "0" makes a missing key read as a deadline long past. A stored value
                // that is not a decimal number would throw NumberFormatException here.
                long lastTimeSaved = Long.parseLong(sp.getString("spintime", "0"));

                long currentTime = System.currentTimeMillis();

                // Equality still counts as waiting; the game opens only once the current time is
                // strictly after the deadline.
                if (currentTime <= lastTimeSaved) {

                    timerDialogBuilder = new AlertDialog.Builder(ChoiceSelection.this);

                    timerView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                    countdownView = timerView.findViewById(R.id.ll);

                    // The remaining wait in milliseconds is passed to the countdown view. For
                    // example, a deadline 90000 ms ahead passes 90000.
                    countdownView.b(lastTimeSaved - currentTime);

                    timerDialogBuilder.setView(timerView);
                    AlertDialog timerAlertDialog = timerDialogBuilder.create();
                    timerAlertDialog.setCancelable(true);

                    timerAlertDialog.show();

                } else {
                    // When the counter has reached 0, the cooldown is over, so the counter is
                    // refilled to 15 and the deadline key is removed before the game opens.
                    if (spinCount == 0) {

                        SharedPreferences prefs = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editors = prefs.edit();
                        editors.putInt("spincount", 15);
                        // Removing "spintime" makes the next tap read the default "0" and skip the
                        // timer dialog.
                        sp.edit().remove("spintime").apply();
                        editors.apply();

                        Intent startIntent = new Intent(getApplicationContext(), Spinne.class);
                        startActivity(startIntent);
                        // This screen is finished after starting the game, so it is rebuilt (and
                        // onResume reloads the counters) when the user comes back to it.
                        finish();
                    } else {
                        Intent startIntent = new Intent(getApplicationContext(), Spinne.class);
                        startActivity(startIntent);
                        finish();
                    }
                }

            }
        });

        smallAdsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The math quiz uses the same cooldown pattern as the spin card, with its own
                // "mathtime" file and the "mathcount" counter.
                SharedPreferences sp = getSharedPreferences("mathtime", MODE_PRIVATE);
                long lastTimeSaved = Long.parseLong(sp.getString("mathtime", "0"));

                long currentTime = System.currentTimeMillis();

                if (currentTime <= lastTimeSaved) {

                    timerDialogBuilder = new AlertDialog.Builder(ChoiceSelection.this);
                    timerView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                    countdownView = timerView.findViewById(R.id.ll);
                    countdownView.b(lastTimeSaved - currentTime);
                    timerDialogBuilder.setView(timerView);
                    AlertDialog timerAlertDialog = timerDialogBuilder.create();
                    timerAlertDialog.setCancelable(true);
                    timerAlertDialog.show();
                } else {
                    // A 0 counter is refilled to 15 before MathQuiz starts; otherwise MathQuiz
                    // starts with the counter unchanged.
                    if (mathCount == 0) {
                        SharedPreferences prefs = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editors = prefs.edit();
                        editors.putInt("mathcount", 15);
                        sp.edit().remove("mathtime").apply();
                        editors.apply();
                        Intent startIntent = new Intent(getApplicationContext(), MathQuiz.class);
                        startActivity(startIntent);
                        finish();

                    }
                    else {
                        Intent startIntent = new Intent(getApplicationContext(), MathQuiz.class);
                        startActivity(startIntent);
                        finish();
                    }
                }
            }
        });

        watchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video card follows the same pattern, with the "watchtime" file and the
                // "watchadscount" counter.
                SharedPreferences sp = getSharedPreferences("watchtime", MODE_PRIVATE);
                long lastTimeSaved = Long.parseLong(sp.getString("watchtime", "0"));

                long currentTime = System.currentTimeMillis();

                if (currentTime <= lastTimeSaved) {

                    timerDialogBuilder = new AlertDialog.Builder(ChoiceSelection.this);
                    timerView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                    countdownView = timerView.findViewById(R.id.ll);
                    countdownView.b(lastTimeSaved - currentTime);
                    timerDialogBuilder.setView(timerView);
                    AlertDialog timerAlertDialog = timerDialogBuilder.create();
                    timerAlertDialog.setCancelable(true);
                    timerAlertDialog.show();
                } else {
                    // A counter of 0 is reset to 15 and the watch deadline is removed before
                    // WatchVideo opens.
                    if (watchAdsCount == 0) {
                        SharedPreferences prefs = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editors = prefs.edit();
                        editors.putInt("watchadscount", 15);
                        sp.edit().remove("watchtime").apply();
                        editors.apply();
                        Intent startIntent = new Intent(getApplicationContext(), WatchVideo.class);
                        startActivity(startIntent);
                        finish();
                    } else {
                        Intent startIntent = new Intent(getApplicationContext(), WatchVideo.class);
                        startActivity(startIntent);
                        finish();
                    }
                }

            }
        });
        slotCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the spin, math and video cards, the slot deadline is stored in "RealCash"
                // under "slottime", next to the counters.
                SharedPreferences sp = getSharedPreferences("RealCash", MODE_PRIVATE);
                long slotlastTimeSaved = Long.parseLong(sp.getString("slottime", "0"));

                long currentTime = System.currentTimeMillis();

                if (currentTime <= slotlastTimeSaved) {
                    timerDialogBuilder = new AlertDialog.Builder(ChoiceSelection.this);
                    timerView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                    countdownView = timerView.findViewById(R.id.ll);
                    countdownView.b(slotlastTimeSaved - currentTime);
                    timerDialogBuilder.setView(timerView);
                    AlertDialog timerAlertDialog = timerDialogBuilder.create();
                    timerAlertDialog.setCancelable(true);
                    timerAlertDialog.show();
                } else {
                    if (slotCount == 0) {
                        SharedPreferences prefs = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editors = prefs.edit();
                        // The counter write and the deadline removal share one editor, so a single
                        // apply commits both together. The key "slotCount" uses the same
                        // capitalization that onResume reads.
                        editors.putInt("slotCount", 15);
                        editors.remove("slottime");
                        editors.apply();
                        Intent startIntent = new Intent(getApplicationContext(), SlotActivity.class);
                        startActivity(startIntent);
                        finish();
                    } else {
                        Intent startIntent = new Intent(getApplicationContext(), SlotActivity.class);
                        startActivity(startIntent);
                        finish();
                    }
                }

            }
        });

        scratchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences("RealCash", MODE_PRIVATE);
                // The scratch deadline is also in "RealCash", under the key "cratchtime"; any code
                // that writes this deadline must use exactly that key.
                long lastTimeSaved = Long.parseLong(sp.getString("cratchtime", "0"));

                long currentTime = System.currentTimeMillis();

                if (currentTime <= lastTimeSaved) {

                    timerDialogBuilder = new AlertDialog.Builder(ChoiceSelection.this);
                    timerView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                    countdownView = timerView.findViewById(R.id.ll);
                    countdownView.b(lastTimeSaved - currentTime);
                    timerDialogBuilder.setView(timerView);
                    AlertDialog timerAlertDialog = timerDialogBuilder.create();
                    timerAlertDialog.setCancelable(true);
                    timerAlertDialog.show();
                } else {
                    if (scratchCount == 0) {
                        SharedPreferences prefs = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editors = prefs.edit();
                        // "scratchCount" matches the key read in onResume, so the 15 written here
                        // is what the next resume loads.
                        editors.putInt("scratchCount", 15);
                        editors.remove("cratchtime");
                        editors.apply();
                        Intent startIntent = new Intent(getApplicationContext(), EarnScratchCardActivity.class);
                        startActivity(startIntent);
                        finish();
                    } else {
                        Intent startIntent = new Intent(getApplicationContext(), EarnScratchCardActivity.class);
                        startActivity(startIntent);
                        finish();
                    }
                }
            }
        });

        dailyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date todayDate = new Date();
                // yyyyMMdd pads month and day with zeros, so the resulting integers compare in
                // calendar order and each later day gives a larger number.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

                String currentDateStr = dateFormat.format(todayDate);
                currentDate = Integer.parseInt(currentDateStr);
                // The bonus is offered only when today's number is strictly greater than the last
                // paid day. A second tap on the same day falls through to the "No more for today"
                // toast.
                if (currentDate > lastServerDate) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChoiceSelection.this);
                    LayoutInflater li = LayoutInflater.from(getApplicationContext());
                    // The dialog layout is inflated against the content root with attachToRoot
                    // false, so it takes on the root's layout parameters without being added to
                    // it.
                    View dialogView = li.inflate(R.layout.dialogue_for_dollar, (ViewGroup) findViewById(android.R.id.content), false);
                    Button collectbtn = dialogView.findViewById(R.id.collectid);
                    final TextView wincoin = dialogView.findViewById(R.id.wincointext);

                    String s = "Collect your $ \n " + (String.valueOf(0.01) + " Bonus !");

                    wincoin.setText(s);
                    collectbtn.setText("Get Bonus");

                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();

                    // The background is made transparent so that only the custom layout is
                    // visible. setCancelable(false) forces the user to go through the collect
                    // button.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    collectbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Disabling the button blocks repeat taps while the 1.5-second delay
                            // below is running.
                            view.setEnabled(false);
                            new CustomToast(ChoiceSelection.this);
                            // Readiness is checked 1500 ms after the tap, on the main thread
                            // through the Handler.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The bonus can only be earned through a ready rewarded ad.
                                    // When no ad is ready, the button is enabled again so the user
                                    // can retry.
                                    if (UnityAds.isReady(rewardedPlacement)) {
                                        // paid once the ad completes
                                        reward = new Runnable() {
                                            @Override
                                            public void run() {
                                                dollarCount = (float) (dollarCount + 0.01);
                                                SharedPreferences preferences = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putFloat("dollarcount", dollarCount);
                                                editor.apply();
                                                SharedPreferences dateprefences = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                                                SharedPreferences.Editor daysEditor = dateprefences.edit();
                                                // Saving today as "server_date" is what limits the
                                                // bonus to one per day. The lastServerDate field
                                                // itself changes only when onResume reloads it.
                                                daysEditor.putInt("server_date", currentDate);
                                                daysEditor.apply();
                                            }
                                        };
                                        UnityAds.show(ChoiceSelection.this, rewardedPlacement);
                                        // The dialog is closed once the ad has been requested.
                                        // Payment then depends only on the ad finishing.
                                        alertDialog.dismiss();
                                    } else {
                                        view.setEnabled(true);
                                        ToastHelper.makeText(getApplicationContext(), "Video are not there..", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, 1500);

                        }
                    });

                } else {
                    // Shown when currentDate is not greater than lastServerDate, meaning today's
                    // bonus has already been recorded.
                    ToastHelper.makeText(ChoiceSelection.this, "No more for today...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        noticeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notice layout in a cancelable dialog with a transparent background. No
                // state changes.
                AlertDialog.Builder builder = new AlertDialog.Builder(ChoiceSelection.this);

                LayoutInflater li = LayoutInflater.from(getApplicationContext());
                View dialogView = li.inflate(R.layout.dialogue_notice, (ViewGroup) findViewById(android.R.id.content), false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(true);


            }
        });

    }

    @Override
    public void onResume() {
        // Every counter is re-read on each resume, so values written by the game activities or by
        // the card handlers are visible when this screen returns.
        spinCount = getSharedPreferences("RealCash", Context.MODE_PRIVATE)
                .getInt("spincount", 0);

        mathCount = getSharedPreferences("RealCash", Context.MODE_PRIVATE)
                .getInt("mathcount", 0);

        watchAdsCount = getSharedPreferences("RealCash", Context.MODE_PRIVATE)
                .getInt("watchadscount", 0);

        slotCount = getSharedPreferences("RealCash", Context.MODE_PRIVATE)
                .getInt("slotCount", 0);

        scratchCount = getSharedPreferences("RealCash", Context.MODE_PRIVATE)
                .getInt("scratchCount", 0);


        // A missing name or email shows as empty text.
        String name = getSharedPreferences("RealCash", MODE_PRIVATE).getString("name", "");

        nameText.setText(name);

        String email = getSharedPreferences("RealCash", MODE_PRIVATE).getString("email", "");
        emailText.setText(email);

        // Points and balance are re-read here as well, so this screen always shows what is
        // currently stored rather than values kept in memory.
        points = getSharedPreferences("RealCash", MODE_PRIVATE).getInt("point", 0);

        pointText.setText(String.valueOf(points));

        dollarCount = getSharedPreferences("RealCash", MODE_PRIVATE).getFloat("dollarcount", 0);

        DecimalFormat df = new DecimalFormat("##.##");
        dollarText.setText( " " +df.format(dollarCount));
        // Refreshing lastServerDate here is the only way a bonus paid earlier becomes visible to
        // the daily card's comparison.
        lastServerDate = getSharedPreferences("RealCash", MODE_PRIVATE).getInt("server_date", 0);
        // super.onResume is called last, after all fields and views have been refreshed.
        super.onResume();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The Redeem and Invite items open their screens and finish this one. Any other item does
        // nothing, yet is still reported as handled.
        if (menuItem.getItemId() == R.id.nav_redeem) {
            startActivity(new Intent(getApplicationContext(), Redeem.class));
            finish();
        } else if (menuItem.getItemId() == R.id.nav_invite) {
            startActivity(new Intent(getApplicationContext(), Invite.class));
            finish();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the same listener instance added in onCreate, so Unity Ads stops calling back
        // into a destroyed activity.
        UnityAds.removeListener(adListener);
        super.onDestroy();
    }

    @Override

    public void onStart() {
        super.onStart();

        // A new manager is created on each start, and the install listener is registered before
        // the update info is requested.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // The update-info result is delivered on the main thread to ChoiceUpdateListener, which is
        // given this activity.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ChoiceUpdateListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters from the manager created in onStart, so install events stop reaching this
        // screen while it is not visible.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }
}
