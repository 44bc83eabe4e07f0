package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;

import com.selsalor.easyearn.SlotActivity;
import com.startapp.sdk.adsbase.StartAppAd;

import app.util.text.StringBuilders;

/**
 * The SlotCountdownTimer class extends the CountDownTimer class, and is responsible for handling
 * the countdown timer functionality in the SlotActivity class.
 */
public class SlotCountdownTimer extends CountDownTimer {
    public final SlotActivity activity;

    /**
     * Constructor for the SlotCountdownTimer class
     *
     * @param activity The SlotActivity object that instantiated the timer
     * @param millisInFuture The total time in milliseconds for the timer to run
     * @param countDownInterval The time in milliseconds between each tick of the timer
     */
    public SlotCountdownTimer(SlotActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Called when the timer finishes.
     * Shows an ad, and sets the slotButton to clickable, hides the timerText and sets isTimerRunning to false
     */
    @Override
    public void onFinish() {
        // The ad is shown first, and then the button is reopened.
        StartAppAd.showAd(activity.getApplicationContext());
        // Clicks stay blocked from the first tick until this point.
        activity.slotButton.setClickable(true);
        activity.timerText.setVisibility(View.GONE);
        activity.isTimerRunning = false;
    }

    /**
     * Called at regular intervals as the timer runs.
     * Updates the timerText with the remaining time, sets the slotButton to not clickable and sets isTimerRunning to true
     * @param millisUntilFinished The amount of time remaining in milliseconds
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds truncate, so 9999 ms shows "Time Left : 9". Clickable is cleared on every tick,
        // and isTimerRunning stays true until onFinish.
        activity.timerText.setVisibility(View.VISIBLE);
        activity.timerText.setText(StringBuilders.newStringBuilder("Time Left : ").append(millisUntilFinished / 1000).toString());
        activity.slotButton.setClickable(false);
        activity.isTimerRunning = true;
    }
}
