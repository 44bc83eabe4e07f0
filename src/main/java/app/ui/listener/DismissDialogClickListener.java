package app.ui.listener;

import android.content.DialogInterface;

import com.selsalor.easyearn.ChoiceSelection;

/**
 * this class is use to dismiss the dialog...
 * used for the dialog button click...
 */
public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The selection argument is not stored, because only the clicked dialog is needed.
     */
    public DismissDialogClickListener(ChoiceSelection selection) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
