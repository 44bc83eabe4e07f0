// Stand-in for the StartApp ad SDK's banner, which no registry serves: an empty view that shows no ads.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
    }

    public void loadAd() {
    }
}
