/*
 * Counts down a wait on the WatchVideo screen: each tick shows the remaining seconds on
 * watchAdsText, locks watchAdsLayout and sets timerRunning; on finish an ad is shown, the label
 * and layout are restored and the flag is cleared.
 */
package app.ui.listener;

import android.os.CountDownTimer;

import com.selsalor.easyearn.WatchVideo;
import com.startapp.sdk.adsbase.StartAppAd;

public class WatchVideoCountdownTimer extends CountDownTimer {
    public final WatchVideo video;

    public WatchVideoCountdownTimer(final WatchVideo watchVideoActivity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.video = watchVideoActivity;
    }

    @Override
    public void onFinish() {
        StartAppAd.showAd(video.getApplicationContext());
        video.timerRunning = false;

        video.watchAdsText.setText("WATCH ADS");
        video.watchAdsLayout.setEnabled(true);
        video.watchAdsLayout.setClickable(true);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left displays as 4.
        video.watchAdsText.setText(String.valueOf(millisUntilFinished / 1000));
        video.watchAdsLayout.setEnabled(false);
        video.watchAdsLayout.setClickable(false);

        video.timerRunning = true;
    }
}
