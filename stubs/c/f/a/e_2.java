// Stand-in for a progress box library that no registry serves: a Dialog with a spinning ProgressBar
// and a label. Fields: a the dialog, b the dim amount, f the animation speed, g cleared before showing.
package c.f.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 {
    public enum b_2 { SPIN_INDETERMINATE }

    public Dialog a;
    public float b = 0.5F;
    public int f = 1;
    public boolean g;

    private final TextView label;

    public e_2(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(new ProgressBar(context));
        label = new TextView(context);
        box.addView(label);
        a = new Dialog(context);
        a.setContentView(box);
        a.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                a.getWindow().setDimAmount(b);
            }
        });
    }

    public e_2 c(b_2 style) {
        return this;
    }

    public e_2 b(String text) {
        label.setText(text);
        return this;
    }

    public void a() {
        if (a.isShowing()) {
            a.dismiss();
        }
    }
}
