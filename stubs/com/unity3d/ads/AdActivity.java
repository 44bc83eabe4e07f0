// Stand-in for the Unity Ads SDK's full-screen ad, which no registry serves: a plain screen that plays
// nothing. When created it tells each added listener that the ad started, then closes itself and tells
// each that it completed; the screen below is paused while it shows and resumed after it, as with an ad.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class AdActivity extends Activity {
    static final String PLACEMENT_ID = "placementId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String placementId = getIntent().getStringExtra(PLACEMENT_ID);
        for (IUnityAdsListener listener : new ArrayList<>(UnityAds.listeners)) {
            listener.onUnityAdsStart(placementId);
        }
        finish();
        for (IUnityAdsListener listener : new ArrayList<>(UnityAds.listeners)) {
            listener.onUnityAdsFinish(placementId, UnityAds.FinishState.COMPLETED);
        }
    }
}
