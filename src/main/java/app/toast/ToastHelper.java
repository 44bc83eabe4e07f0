package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's short messages; the caller shows the returned toast.
 */
public class ToastHelper {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
