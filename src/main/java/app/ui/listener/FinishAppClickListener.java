package app.ui.listener;

import android.content.DialogInterface;

import com.selsalor.easyearn.ChoiceSelection;

/**
 * this class is use to finish the activity affinity...
 * used for the dialog button click...
 */
public class FinishAppClickListener implements DialogInterface.OnClickListener {

    public final ChoiceSelection selection;

    public FinishAppClickListener(ChoiceSelection selection) {
        this.selection = selection;
    }

    /**
     * The clicked button is ignored. finishAffinity ends this task's stacked activities, then
     * finish ends the selection itself.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection.finishAffinity();
        selection.finish();
    }
}
