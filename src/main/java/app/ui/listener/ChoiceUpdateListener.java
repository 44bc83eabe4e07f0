package app.ui.listener;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.selsalor.easyearn.ChoiceSelection;

/**
 * Handles the result of the app update availability check.
 */
public final class ChoiceUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final ChoiceSelection selection;

    public ChoiceUpdateListener(ChoiceSelection selection) {
        this.selection = selection;
    }

    /**
     * The branches are exclusive, and the update flow is tried before the downloaded check.
     */
    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        // Get the result of the update check
        AppUpdateInfo result = updateInfo;
        ChoiceSelection choiceSelection = this.selection;

        // Start the update flow if an update can be started
        if (result.updateAvailability() == 2 && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // A SendIntentException is only printed, and neither of the other branches runs
            // afterwards.
            try {
                // Start the update
                choiceSelection.appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, choiceSelection, 11);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (result.installStatus() == 11) {
            choiceSelection.showInstallSnackbar();
        } else {
            Log.e(choiceSelection.logTag, "checkForAppUpdateAvailability: something else");
        }
    }
}
