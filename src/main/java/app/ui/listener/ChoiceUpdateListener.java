package app.ui.listener;

import android.content.IntentSender;
import android.util.Log;

import com.selsalor.easyearn.ChoiceSelection;

/**
 * Handles the result of the app update availability check.
 */
public final class ChoiceUpdateListener implements c.d.a.d.a.h.b_2 {
    public final ChoiceSelection selection;

    public ChoiceUpdateListener(ChoiceSelection selection) {
        this.selection = selection;
    }

    /**
     * The result is cast without a check, so any other type throws ClassCastException. The
     * branches are exclusive, and the update flow is tried before the downloaded check.
     */
    @Override
    public final void b(Object updateInfo) {
        // Get the result of the update check
        c.d.a.d.a.a.a_2 result = (c.d.a.d.a.a.a_2) updateInfo;
        ChoiceSelection choiceSelection = this.selection;

        // Start the update flow if an update can be started
        if (result.o() == 2 && result.j(c.d.a.d.a.a.c_2.c(0)) != null) {
            // A SendIntentException is only printed, and neither of the other branches runs
            // afterwards.
            try {
                // Start the update
                choiceSelection.updateManager.c(result, 0, choiceSelection, 11);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (result.l() == 11) {
            choiceSelection.onUpdateDownloaded();
        } else {
            Log.e(choiceSelection.tag, "checkForAppUpdateAvailability: something else");
        }
    }
}
