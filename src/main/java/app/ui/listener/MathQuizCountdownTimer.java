package app.ui.listener;

import android.os.CountDownTimer;

import com.selsalor.easyearn.MathQuiz;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * The MathQuizCountdownTimer class extends the CountDownTimer class and is used to implement a countdown timer for the math quiz game.
 */
public class MathQuizCountdownTimer extends CountDownTimer {
    /**
     * The MathQuiz activity instance that the CountdownTimer is being used in.
     */
    public final MathQuiz quiz;

    /**
     * Constructor for the MathQuizCountdownTimer class.
     * @param quiz The MathQuiz activity instance that the CountdownTimer is being used in.
     * @param millisInFuture The time in milliseconds for which the timer will run.
     * @param countDownInterval The time in milliseconds between each tick of the timer.
     */
    public MathQuizCountdownTimer(MathQuiz quiz, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.quiz = quiz;
    }

    /**
     * Method called when the timer finishes, generates a new question and displays an ad.
     */
    @Override
    public void onFinish() {
        // A new question is generated as soon as the wait ends, before the ad is shown.
        quiz.generateQuestion();
        StartAppAd.showAd(quiz.getApplicationContext());

        quiz.timerRunning = false;

        // The button is re-enabled only here, so submissions are blocked for the whole countdown.
        quiz.submitButton.setText("Submit");
        quiz.submitButton.setEnabled(true);
        quiz.submitButton.setClickable(true);
    }

    /**
     * Method called on every tick of the timer, updates the countdown on the submit button.
     * @param millisUntilFinished The time in milliseconds until the timer finishes.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds truncate, so 2500 ms shows "2". Clearing the input on every tick discards
        // anything typed during the wait.
        quiz.submitButton.setText(String.valueOf(millisUntilFinished / 1000));
        quiz.answerInput.setText("");
        quiz.submitButton.setEnabled(false);
        quiz.submitButton.setClickable(false);

        quiz.timerRunning = true;
    }
}
