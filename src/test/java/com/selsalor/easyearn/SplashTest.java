/*
 * Tests the splash screen's two network paths. The first test marks mobile and wifi as
 * disconnected, starts the screen and clicks buttonOk in the dialog that shows, then expects no
 * dialog to be left. The second test reports wifi as connected, sets the islogin flag and starts
 * the screen. It then branches on the network of the machine that runs the test, not on the
 * shadowed one.
 */
package com.selsalor.easyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.NetworkInterface;

public class SplashTest extends AppHarness {

    @Test
    public void withoutNetworkTheDialogClosesOnOk() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both types are registered as DISCONNECTED, so no path through the connectivity
            // manager reports a usable network.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        start(SplashScreen.class);
        dialog().findViewById(R.id.buttonOk).performClick();
        assertNull(dialog());
    }

    @Test
    public void theVpnGateDecidesWhetherTheAppGoesOn() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null entry means the manager reports no mobile network at all, not a disconnected one.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // a wifi-only tablet
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        cash().edit().putBoolean("islogin", true).apply();
        SplashScreen splash = start(SplashScreen.class);
        idle(4000);
        // NetworkInterface reads the real interfaces of the host running the JVM, which
        // Robolectric does not shadow. So which branch runs, and what it asserts, depends on
        // whether that host has a tun0 VPN interface up.
        NetworkInterface tun = NetworkInterface.getByName("tun0");
        if (tun != null && tun.isUp()) {
            assertEquals(ChoiceSelection.class, next(splash));
        } else {
            AlertDialog vpn = (AlertDialog) dialog();
            vpn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            Intent video = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            assertTrue(video.getDataString().startsWith("https://"));
        }
    }
}
