/*
 * Runs an addition quiz that pays points through a rewarded video ad, with StartApp and Unity Ads
 * banners around it. onResume loads the quiz count and points from the "RealCash" preferences into
 * fields. A correct answer opens a dialog whose collect button shows a Unity rewarded ad. The
 * payout is kept in the shared `reward` field until UnityAdsListener reports a completed ad, and
 * only then does the code write the new count and points back to preferences and start a
 * countdown. generateQuestion sets the two operands that the submit handler checks against.
 */
package com.selsalor.easyearn;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.BannerLogListener;
import app.ui.listener.CustomToast;
import app.ui.listener.MathQuizCountdownTimer;
import app.toast.ToastHelper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.Random;

public class MathQuiz extends AppCompatActivity {

    /**
     * mathCount and points mirror the "mathcount" and "point" preference values as of the last
     * onResume. The reward step writes new values from these fields and refreshes both labels.
     */
    public int mathCount,points;
    public ImageView backButton;
    public Button submitButton;
    public EditText answerInput;
    public TextView mathCountText,pointsText;
    public LinearLayout adContainer;
    public BannerView unityBannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_math_quiz);

        //find view by ids
        backButton = findViewById(R.id.mathQuizBackBtnvi);
        firstNumberText = findViewById(R.id.math1);
        secondNumberText = findViewById(R.id.math2);
        answerInput = findViewById(R.id.inputid);
        submitButton = findViewById(R.id.submitid);
        mathCountText = findViewById(R.id.tv_mathcount);
        //banner ads by start app io
        startAppBanner = findViewById(R.id.startAppCoverQuiz);
        adContainer = findViewById(R.id.add5);  //unity banner ads
        pointsText = findViewById(R.id.tv_pointmath);



        // Create the StartAppAd object
        startAppAd = new StartAppAd(this);
        // Showing an ad
        startAppAd.loadAd();
        // A full-screen StartApp ad is requested and shown as soon as the quiz opens.
        startAppAd.showAd();
        //banner start
        // Create the Banner object
        startAppBanner.loadAd();
        // The Banner created here replaces the reference to the layout's banner, which was already
        // asked to load. Its listener only shows a toast for each event.
        startAppBanner = new Banner(this, new com.startapp.sdk.ads.banner.BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(MathQuiz.this,"Banner Recieved",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(MathQuiz.this,"Banner Recieved failed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(MathQuiz.this,"Banner Recieved impretion counted",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(MathQuiz.this,"Banner Recieved clicked",Toast.LENGTH_SHORT).show();
            }
        });
        //startapp banner end

        //unity ads start

        UnityAds.initialize(this,gameid,false);
        adListener = new UnityAdsListener();
        // The listener kept in adListener is the one that pays the reward in onUnityAdsFinish.
        // onDestroy removes it by the same reference.
        UnityAds.addListener(adListener);
        //unity banner code
        unityBannerView = new BannerView(this, bannerPlacementId, new UnityBannerSize(320,50));
        // Set the listener for banner events:
        unityBannerView.setListener(new BannerLogListener());
        // The Unity banner is built at 320 by 50 for the "banner" placement, loaded, then placed
        // inside the add5 container.
        unityBannerView.load();
        adContainer.addView(unityBannerView);
        // empty listener on the database reference
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {

            }
        });
        //backButtonFunctionality
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //to generate a math Question
        generateQuestion();
        // Each tap validates the input, compares it with the current sum and, on a match, starts
        // the dialog and rewarded-ad path.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userAnswer = answerInput.getText().toString().trim();
                if (userAnswer.isEmpty()){

                    // Empty input shows an error on the field and stops here, so no comparison or
                    // reward happens.
                    answerInput.setError(" Enter your answer ");
                    answerInput.requestFocus();
                    return;
                }
                int userAnswerNumber;
                try {
                    userAnswerNumber = Integer.parseInt(userAnswer);
                } catch (NumberFormatException e) {
                    // Any text that Integer.parseInt rejects becomes -1. Sums lie between 0 and
                    // 38, so -1 always counts as wrong.
                    userAnswerNumber = -1; // too long for an int, so no sum of two numbers below 20
                }

                // Worked case: operands 7 and 12 accept only the answer 19.
                if (userAnswerNumber == firstNumber + secondNumber){

                    SharedPreferences sp = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                    // The count is re-read from preferences here, while the 15 limit below tests
                    // the mathCount field loaded in onResume.
                    int count = sp.getInt("mathcount", 0);

                    if (count == 0){
                        ToastHelper.makeText(MathQuiz.this, "No More for Now", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (mathCount<=15){
                            // an answered question is not asked again
                            generateQuestion();
                            // An interstitial is shown before the reward dialog appears.
                            StartAppAd.showAd(getApplicationContext());
                            AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz.this);
                            View view1 = LayoutInflater.from(getApplicationContext())
                                    .inflate(
                                            R.layout.dialogue_for_point, (ViewGroup) findViewById(android.R.id.content), false
                                    );

                            // earn only feeds the dialog text. The reward runnable adds its own
                            // literal 20.
                            final int earn = 20;
                            TextView coninging = view1.findViewById(R.id.wincointext);
                            //  it is string builder method to show string and interger value
                            coninging.setText(new StringBuilder().append("Congratulation \n You Win ")
                                    .append(String.valueOf(earn))
                                    .append(" point")
                                    .toString());
                            AlertDialog alertDialog = builder.setView(view1).create();
                            // The transparent window background lets the dialog layout's own shape
                            // show instead of the default frame.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            // With cancel turned off, the dialog can only close through the
                            // dismiss call on the collect path.
                            alertDialog.setCancelable(false);
                            Button collectbtn = view1.findViewById(R.id.collectid);
                            collectbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Disabling the button keeps repeated taps from queuing
                                    // several delayed runs during the 1500 ms wait.
                                    view.setEnabled(false);
                                    new CustomToast(MathQuiz.this);
                                    //custom toast

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            // If the rewarded placement is ready, the payout is
                                            // stored and the ad is shown. Otherwise the button is
                                            // enabled again so the user can retry.
                                            if (UnityAds.isReady(rewardedPlacementId)){
                                                // paid once the ad completes
                                                reward = new Runnable() {
                                                    public void run() {
                                                        // newCount comes from the mathCount field, not from
                                                        // preferences. For example, a field value of 5
                                                        // stores 4 in "mathcount".
                                                        int newCount = mathCount - 1;
                                                        points = points + 20;
                                                        SharedPreferences sp = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                                                        SharedPreferences.Editor spe = sp.edit();
                                                        spe.putInt("mathcount", newCount);
                                                        spe.apply();
                                                        mathCountText.setText(String.valueOf(newCount));

                                                        SharedPreferences mmd = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                                                        SharedPreferences.Editor spe1 = mmd.edit();
                                                        spe1.putInt("point", points);
                                                        spe1.apply();
                                                        // The label reads the point value back from
                                                        // preferences. apply() updates the in-memory values
                                                        // at once, so the new total shows immediately.
                                                        pointsText.setText(new StringBuilder("").append(getSharedPreferences("RealCash", Activity.MODE_PRIVATE).getInt("point", 0)).toString());
                                                    }
                                                };
                                                UnityAds.show(MathQuiz.this, rewardedPlacementId);
                                                alertDialog.dismiss();
                                            }else {
                                                // The button is enabled again so the user can retry
                                                // once an ad becomes ready.
                                                view.setEnabled(true);
                                                ToastHelper.makeText(getApplicationContext(), "Video are not thare..", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, 1500);
                                }
                            });

                        }



                    }




                }
                else {
                    if (userAnswerNumber != firstNumber + secondNumber){

                        Toast.makeText(MathQuiz.this, "Sorry ! Try again", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });







    }
    /**
     * Only the finish callback acts. A completed video runs the pending reward, while skipped or
     * failed videos pay nothing.
     */
    public   class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsError (UnityAds.UnityAdsError error,String message) {
        }

        @Override
        public void onUnityAdsReady (String s){
        }

        @Override

        public void onUnityAdsStart (String s){

        }

        @Override
        public void onUnityAdsFinish (String placementId, UnityAds.FinishState finishState){
            if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                // Setting reward to null after running it means each stored payout runs at most
                // once. A completed ad with nothing pending only starts the timer.
                if (reward != null) {
                    reward.run();
                    reward = null;
                }
                // A countdown starts with 15000 and 1000 after every completed video, whether or
                // not a reward was pending.
                new MathQuizCountdownTimer(MathQuiz.this,15000, 1000).start();
            } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {


            } else if (finishState.equals(UnityAds.FinishState.ERROR)) {
            }
        }
    }

    public boolean timerRunning=false;
    public Runnable reward;
    public UnityAdsListener adListener;

    public StartAppAd startAppAd;

    public Banner startAppBanner;
    public TextView firstNumberText;
    public TextView secondNumberText;
    public int firstNumber;
    public int secondNumber;





    /**
     * nextInt(20) yields 0 to 19 for each operand, so the sum lies between 0 and 38. The fields
     * set here are what the submit handler compares against.
     */
    public void generateQuestion() {

        // two random numbers below 20
        Random r = new Random();
        firstNumber = r.nextInt(20);
        firstNumberText.setText(""+firstNumber);

        Random r2 = new Random();
        secondNumber = r2.nextInt(20);
        secondNumberText.setText(""+secondNumber);

    }

    @Override
    public void onBackPressed() {
        // While timerRunning is true, the back action only shows a message and the activity stays
        // open.
        if(timerRunning) {
            ToastHelper.makeText(getApplicationContext(),"Please wait to Complete Timer...",Toast.LENGTH_SHORT).show();

        }
        else{
            // Otherwise it opens ChoiceSelection and finishes this activity, so no quiz screen
            // stays behind it.
            Intent intent=new Intent(getApplicationContext(),ChoiceSelection.class);
            startActivity(intent);
            finish();
        }

    }


    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy so Unity callbacks no longer reach this
        // finished activity.
        UnityAds.removeListener(adListener);
        super.onDestroy();
    }

    //unity ads id
    public String  gameid="YOUR_UNITY_GAME_ID";
    /**
     * These placement names are passed to UnityAds.isReady, UnityAds.show and the BannerView
     * constructor.
     */
    public String rewardedPlacementId = "rewardedVideo";
    public String bannerPlacementId = "banner";

    @Override
    public void onResume() {
        // onResume runs again whenever the activity returns, for example after the video ad
        // closes, so the labels and fields pick up the stored values.
        mathCount = getSharedPreferences("RealCash", Activity.MODE_PRIVATE).getInt("mathcount", 0);
        mathCountText.setText(String.valueOf(mathCount));

        points =  getSharedPreferences("RealCash",Activity.MODE_PRIVATE).getInt("point",0);
        pointsText.setText(new StringBuilder("").append(points).toString());
        // The deadline is stored only when the count is 0 and no "mathtime" entry exists, so an
        // existing deadline is never pushed back. It is now plus 7,200,000 ms (two hours), saved
        // as a string.
        if (mathCount==0 && !getSharedPreferences("mathtime", Activity.MODE_PRIVATE).contains("mathtime")){

            SharedPreferences spe = getSharedPreferences("mathtime", Activity.MODE_PRIVATE);
            SharedPreferences.Editor ok = spe.edit();
            ok.putString("mathtime",""+(System.currentTimeMillis()+7200000));
            // commit() writes synchronously, so the deadline is on disk before the activity
            // continues.
            ok.commit();




        }
        super.onResume();
    }
}
