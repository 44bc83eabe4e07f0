package app.ui.listener;

import android.view.View;

import com.selsalor.easyearn.ChoiceSelection;

/**
 * Click listener for the ChoiceSelection activity.
 * If the activity's update manager is set, it calls completeUpdate() on it.
 */
public final class InstallUpdateClickListener implements View.OnClickListener {
    public final ChoiceSelection selection;

    public InstallUpdateClickListener(ChoiceSelection selection) {
        this.selection = selection;
    }

    /**
     * Clicks that arrive before the update manager is assigned do nothing.
     */
    @Override
    public final void onClick(View view) {
        // Check if the update manager is not null
        if (this.selection.appUpdateManager != null) {
            selection.appUpdateManager.completeUpdate();
        }
    }
}
