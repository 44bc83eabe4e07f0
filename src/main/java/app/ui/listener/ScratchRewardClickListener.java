package app.ui.listener;

import android.os.Handler;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selsalor.easyearn.EarnScratchCardActivity;
import com.selsalor.easyearn.ScratchListener;
import com.unity3d.ads.UnityAds;

import app.toast.ToastHelper;
import app.util.text.StringBuilders;

/**
 * The ScratchRewardClickListener class is used as a click listener for a view of {@link EarnScratchCardActivity}.
 * The listener shows a toast message and displays an unity ad placement after a 1500ms delay; the points and scratch count are updated once the ad completes
 *
 */
public class ScratchRewardClickListener implements View.OnClickListener {
    /**
     * ScratchListener object reference
     */
    public final ScratchListener owner;

    /**
     * Dialog object reference
     */
    public final AlertDialog dialog;

    /**
     * Points to be rewarded to the user for scratching
     */
    public final int rewardPoints;

    public ScratchRewardClickListener(ScratchListener owner, AlertDialog dialog, int rewardPoints) {
        this.owner = owner;
        this.dialog = dialog;
        this.rewardPoints = rewardPoints;
    }

    /**
     * The toast shows at once. The reward waits 1.5 s and runs only if the placement is ready.
     */
    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        new CustomToast(owner.activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog closes when the ad is shown; the points are credited and the count is
                // saved once the ad completes (the activity's ad listener runs the reward).
                if(UnityAds.isReady(owner.activity.rewardedPlacement)) {
                    owner.activity.reward = new Runnable() {
                        @Override
                        public void run() {
                            // The in-memory total is the source and is written back to "point" in
                            // "RealCash". For example, 120 points plus a reward of 30 store 150.
                            owner.activity.points += rewardPoints;
                            SharedPreferences.Editor pointEditor = owner.activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).edit();
                            pointEditor.putInt("point", owner.activity.points);
                            pointEditor.apply();
                            // Each credited reward uses up one scratch, which is saved under
                            // "scratchCount".
                            owner.activity.scratchCount--;
                            SharedPreferences.Editor countEditor = owner.activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).edit();
                            countEditor.putInt("scratchCount", owner.activity.scratchCount);
                            countEditor.apply();
                            // apply updates the in-memory preferences at once, so these reads already see
                            // the values just written.
                            owner.activity.scratchCountText.setText(StringBuilders.newStringBuilder("").append(owner.activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).getInt("scratchCount", 0)).toString());
                            owner.activity.pointsScratchText.setText(StringBuilders.newStringBuilder("").append(owner.activity.getSharedPreferences("RealCash", Context.MODE_PRIVATE).getInt("point", 0)).toString());
                        }
                    };
                    UnityAds.show(owner.activity, owner.activity.rewardedPlacement);
                    dialog.dismiss();

                } else {
                    v.setEnabled(true);
                    // No ready ad means neither points nor the scratch count change.
                    ToastHelper.makeText(owner.activity.getApplicationContext(), "Video are not there..", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1500); // 1.5 second delay before ad/video
    }
}
