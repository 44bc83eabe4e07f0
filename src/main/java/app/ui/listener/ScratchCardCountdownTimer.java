package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;

import com.selsalor.easyearn.EarnScratchCardActivity;
import com.startapp.sdk.adsbase.StartAppAd;

import app.util.text.StringBuilders;

/**
 * This class extends CountDownTimer and is used in the EarnScratchCardActivity class to handle the
 * countdown for the scratch card. When the countdown finishes, it calls setRandomPoints(),
 * plays an ad using the StartAppAd class, hides the timer text and calls recreateScratchView().
 */
public class ScratchCardCountdownTimer extends CountDownTimer {

    /**
     * The EarnScratchCardActivity this timer belongs to
     */
    public final EarnScratchCardActivity activity;

    /**
     * Constructor to initialize the timer with the activity, the total time in milliseconds,
     * and the interval in milliseconds
     *
     * @param activity the EarnScratchCardActivity this timer belongs to
     * @param millisInFuture the total time in milliseconds
     * @param countDownInterval the interval in milliseconds
     */
    public ScratchCardCountdownTimer(EarnScratchCardActivity activity, long millisInFuture, long countDownInterval) {
        // Each tick shows whole seconds left, truncated: 4999 ms shows "Time Left : 4".
        // timerRunning is true from the first tick until onFinish.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Called when the timer finishes. Calls setRandomPoints(),
     * plays an ad using the StartAppAd class, and calls recreateScratchView().
     */
    @Override
    public void onFinish() {
        // New points are set first, before the ad is shown and before the scratch view is rebuilt.
        activity.setRandomPoints();

        // Play ad using StartAppAd
        StartAppAd.showAd(activity.getApplicationContext());

        // Set the timerRunning boolean to false
        activity.timerRunning = false;

        // Hide the timeScratchText TextView
        activity.timeScratchText.setVisibility(View.GONE);

        // timerRunning is cleared and the timer text hidden before the view is rebuilt.
        activity.recreateScratchView();
    }

    /**
     * Called on every tick of the timer. Updates the timeScratchText TextView with the
     * remaining time in seconds.
     *
     * @param millisUntilFinished the remaining time in milliseconds
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Show the timeScratchText TextView
        activity.timeScratchText.setVisibility(View.VISIBLE);

        // Update the timeScratchText TextView with the remaining time
        activity.timeScratchText.setText(StringBuilders.newStringBuilder("Time Left : ").append(millisUntilFinished / 1000).toString());

        // Set the timerRunning boolean to true
        activity.timerRunning = true;
    }
}
