package app.ui.listener;

import android.os.CountDownTimer;

import com.selsalor.easyearn.Spinne;
import com.startapp.sdk.adsbase.StartAppAd;

import app.util.text.StringBuilders;

/**
 * The SpinnerCountdownTimer class extends the CountDownTimer class and is used to implement a countdown timer for the spinner game.
 */
public class SpinnerCountdownTimer extends CountDownTimer {
    /**
     * The Spinne activity instance that the CountdownTimer is being used in.
     */
    public final Spinne spinner;

    /**
     * Constructor for the SpinnerCountdownTimer class.
     * @param spinner The Spinne activity instance that the CountdownTimer is being used in.
     * @param millisInFuture The time in milliseconds for which the timer will run.
     * @param countDownInterval The time in milliseconds between each tick of the timer.
     */
    public SpinnerCountdownTimer(Spinne spinner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.spinner = spinner;
    }

    /**
     * Method called when the timer finishes, plays an ad and resets the spin button.
     */
    @Override
    public void onFinish() {
        // The ad is shown before the button is reset.
        StartAppAd.showAd(spinner.getApplicationContext());
        spinner.timerRunning = false;

        // The label returns to "PLAY" only once the wait is over, because the countdown uses the
        // button text meanwhile.
        spinner.spinButton.setText("PLAY");
        spinner.spinButton.setEnabled(true);
        spinner.spinButton.setClickable(true);
    }

    /**
     * Method called on every tick of the timer, updates the countdown on the spin button.
     * @param millisUntilFinished The time in milliseconds until the timer finishes.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds truncate, so 1500 ms shows "Time Left : 1". Both enabled and clickable are
        // cleared, so taps are ignored during the wait.
        spinner.spinButton.setText(StringBuilders.newStringBuilder("Time Left : ").append(millisUntilFinished / 1000).toString());
        spinner.spinButton.setEnabled(false);
        spinner.spinButton.setClickable(false);

        spinner.timerRunning = true;
    }
}
