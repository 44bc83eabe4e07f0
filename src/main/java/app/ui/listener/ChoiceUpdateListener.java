package app.ui.listener;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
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
        // Start the update flow if an update can be started
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // A SendIntentException is only printed, and neither of the other branches runs
            // afterwards.
            try {
                // Start the update
                selection.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, selection, 11);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            selection.showInstallSnackbar();
        } else {
            Log.e(selection.logTag, "checkForAppUpdateAvailability: something else");
        }
    }
}
