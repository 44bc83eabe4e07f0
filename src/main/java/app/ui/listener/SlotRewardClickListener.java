package app.ui.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.selsalor.easyearn.R;
import com.selsalor.easyearn.SlotActivity;
import com.unity3d.ads.UnityAds;

import app.toast.ToastHelper;
import app.util.text.StringBuilders;

/**
 * The SlotRewardClickListener class is used as a click listener for a view.
 * When the view is clicked, it plays a sound effect, shows a toast message, and displays an ad placement.
 * The listener dismisses the dialog, and the points and the slotCount are updated once the ad completes.
 */
public class SlotRewardClickListener implements View.OnClickListener {

    /**
     * SlotActivity object that the listener belongs to
     */
    public final SlotActivity activity;

    /**
     * Points to be rewarded to the user for clicking the view
     */
    public final int rewardPoints;

    /**
     * Dialog object that the listener belongs to
     */
    public final Dialog dialog;

    /**
     * Constructor for the SlotRewardClickListener class. Initializes the SlotActivity object, the reward points and the dialog.
     * @param activity the SlotActivity object that the listener belongs to
     * @param rewardPoints the points to be rewarded to the user for clicking the view
     * @param dialog the dialog object that the listener belongs to
     */
    public SlotRewardClickListener(SlotActivity activity,
                                   int rewardPoints,
                                   Dialog dialog) {
        this.activity = activity;
        this.rewardPoints = rewardPoints;
        this.dialog = dialog;
    }

    /**
     * The click sound plays at once and is freed by its own completion listener. The reward waits
     * 1.5 s for a ready placement.
     */
    @Override
    public void onClick(View v) {
        // create media player for the sound
        final MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.click);

        // set sound properties
        mediaPlayer.setLooping(false);
        mediaPlayer.setVolume(100, 100);

        // play the sound
        mediaPlayer.start();

        v.setEnabled(false);
        new CustomToast(activity);
        // The delayed task keeps the activity and dialog referenced until it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(UnityAds.isReady(activity.rewardedPlacement)) {
                    // The reward is paid when the ad completes (SlotActivity's ad listener runs it).
                    activity.reward = new Runnable() {
                        @Override
                        public void run() {
                            // The total is read from preferences rather than from a field. For example, a
                            // stored 200 plus a reward of 25 stores 225.
                            int point = activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).getInt("point", 0);
                            point += rewardPoints;
                            SharedPreferences.Editor pointEditor = activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).edit();
                            pointEditor.putInt("point", point);
                            pointEditor.apply();
                            // Each credited reward uses up one slot spin, which is saved under
                            // "slotCount".
                            activity.slotCount--;
                            SharedPreferences.Editor countEditor = activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).edit();
                            countEditor.putInt("slotCount", activity.slotCount);
                            countEditor.apply();
                            // apply updates the in-memory preferences at once, so these reads see the
                            // values just written.
                            activity.spinCountText.setText(StringBuilders.newStringBuilder("").append(activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).getInt("slotCount", 0)).toString());
                            activity.pointsText.setText(StringBuilders.newStringBuilder("").append(activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).getInt("point", 0)).toString());
                        }
                    };
                    UnityAds.show(activity, activity.rewardedPlacement);
                    dialog.dismiss();

                } else {
                    v.setEnabled(true);
                    // No ready ad means no credit and no change to slotCount.
                    ToastHelper.makeText(activity.getApplicationContext(), "Video are not there..", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1500); // 1.5 second delay before ad/video

        // set completion listener for the media player
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // This is the callback's player, which is the one created for the click sound.
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        });
    }
}
