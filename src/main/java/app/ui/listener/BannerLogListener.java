package app.ui.listener;

import android.util.Log;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * A listener class that logs errors that occur while loading a banner ad.
 * Implements the BannerView.IListener interface.
 */
public class BannerLogListener implements BannerView.IListener {

    /**
     * Logs an error message to the Log.d system when a banner fails to load.
     *
     * @param bannerView the BannerView instance that failed to load the ad.
     * @param errorInfo contains details about the error.
     */
    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        // Only failures are logged, at debug level under "SupportTest". Concatenation appends the
        // error info via toString, and a null prints "null". Click, load and leave events are
        // ignored.
        Log.d("SupportTest", "Banner Error" + errorInfo);
    }

    /**
     * Called when a banner ad is clicked. No action is taken.
     *
     * @param bannerView the BannerView instance that was clicked.
     */
    @Override
    public void onBannerClick(BannerView bannerView) {

    }

    /**
     * Called when a banner ad is loaded successfully. No action is taken.
     *
     * @param bannerView the BannerView instance that loaded the ad.
     */
    @Override
    public void onBannerLoaded(BannerView bannerView) {

    }

    /**
     * Called when a banner ad has left the application. No action is taken.
     *
     * @param bannerView the BannerView instance that left the application.
     */
    @Override
    public void onBannerLeftApplication(BannerView bannerView) {

    }
}
