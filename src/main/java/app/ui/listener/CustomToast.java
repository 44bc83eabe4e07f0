package app.ui.listener;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.selsalor.easyearn.R;

//Shows a toast with the custom toast layout as soon as it is created
public class CustomToast extends Toast
{
    /**
     * The superclass toast is never shown here. A second Toast carries the layout and is shown at
     * once, so constructing the object is enough.
     */
    public CustomToast(Activity context)
    {
        super(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.custom_toast_latout, null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL,0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
    }
}
