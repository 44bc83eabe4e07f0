// Stand-in for the StartApp ad SDK's error report, which no registry serves: it logs the error.
package com.startapp.sdk.adsbase.f;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private final Throwable error;

    public a_2(Throwable error) {
        this.error = error;
    }

    public void a(Context context) {
        Log.e("StartApp", "error report", error);
    }
}
