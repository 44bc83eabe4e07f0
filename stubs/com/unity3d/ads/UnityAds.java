// Stand-in for the Unity Ads SDK, which no registry serves: no ad is played. Once initialized, every
// placement is ready, and showing one opens and closes the stand-in's own ad screen, AdActivity.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { }

    static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra(AdActivity.PLACEMENT_ID, placementId));
    }
}
