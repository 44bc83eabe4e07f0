/*
 * Reacts to scratching on an EarnScratchCardActivity card: once at least half is uncovered it acts
 * a single time, either saying no scratches are left or showing a dialog with the points from
 * pointsText. Collecting is handed to ScratchRewardClickListener, which gets this listener, the
 * dialog and the point amount.
 */
package com.selsalor.easyearn;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.toast.ToastHelper;
import app.ui.listener.ScratchRewardClickListener;

import d.a.a.b_2;

public class ScratchListener implements b_2.a_2 {
    public final EarnScratchCardActivity activity;
    /**
     * Starts false for each instance, and recreateScratchView makes a new listener per card, so
     * each card offers its reward once.
     */
    public boolean rewardShown = false;

    public ScratchListener(EarnScratchCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Once most of the card is uncovered, it offers the points that lie under it, once a card.
     */
    @Override
    public void a(b_2 scratchView, float uncoveredPart) {
        // With 0.5 as the threshold, 0.49 returns and 0.5 passes; rewardShown is set before
        // scratchCount is checked, so a card with no scratches left shows its message only once.
        if (rewardShown || uncoveredPart < 0.5f) {
            return;
        }
        rewardShown = true;
        if (activity.scratchCount == 0) {
            ToastHelper.makeText(activity.getApplicationContext(), "No More for Now", Toast.LENGTH_SHORT).show();
            return;
        }
        // Relies on setRandomPoints having written a plain integer; e.g. "17" gives 17 points.
        int earn = Integer.parseInt(activity.pointsText.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialogue_for_point,
                (ViewGroup) activity.findViewById(android.R.id.content), false);
        TextView winText = dialogView.findViewById(R.id.wincointext);
        winText.setText("Congratulation \n You Win " + earn + " point");
        AlertDialog alertDialog = builder.setView(dialogView).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Set after show so back presses and outside taps do not close the dialog; only the
        // collect button's listener is left to act.
        alertDialog.setCancelable(false);
        Button collect = dialogView.findViewById(R.id.collectid);
        collect.setOnClickListener(new ScratchRewardClickListener(this, alertDialog, earn));
    }
}
