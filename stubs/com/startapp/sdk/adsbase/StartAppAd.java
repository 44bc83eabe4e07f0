// Stand-in for the StartApp ad SDK's interstitial ad, which no registry serves: it shows no ads.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public static void showAd(Context context) {
    }

    public static void disableSplash() {
    }
}
