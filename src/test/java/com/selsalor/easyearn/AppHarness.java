/*
 * Base class for the Robolectric tests. Before each test it drops the cached Firebase auth and
 * database instances, empties the Unity Ads listener list and makes every media source report a
 * fixed length, so tests share no state. Its helpers start screens and record their controllers,
 * act on views while running the main looper, and read back toasts, dialogs, started intents,
 * preferences and database values. collect combines these steps to play out a reward dialog and
 * the ad that follows it.
 */
package com.selsalor.easyearn;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What every test of the app shares: fresh services, and short ways to drive and read the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Maps each started activity to its controller, so collect and the tests can later take that
     * screen through pause, stop, restart or destroy. It is cleared before each test.
     */
    static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void freshServices() {
        controllers.clear();
        // Setting the static fields named "instance" to null means no auth or database object from
        // an earlier test remains.
        ReflectionHelpers.setStaticField(FirebaseAuth.class, "instance", null);
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        ReflectionHelpers.<List<?>>getStaticField(UnityAds.class, "listeners").clear();
        // MediaInfo takes a duration of 100 ms and a preparation delay of 0, so sounds the games
        // play finish within short idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Mode 0 is MODE_PRIVATE. This is the same "RealCash" file the app's screens read and write.
     */
    static SharedPreferences cash() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RealCash", 0);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() runs create, start, post-create, resume and visible, so the screen accepts input
        // when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    static void idle(long millis) {
        // Advances the paused main looper by millis and runs every task that falls due in that
        // time, including delayed ones such as countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity activity, int id) {
        // performClick calls the click listener directly. idle(0) then runs whatever that listener
        // posted.
        activity.findViewById(id).performClick();
        idle(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the latest toast in the test, or null if no toast was shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each call removes one intent from the activity's queue of started intents. A null result
     * means no further screen was started.
     */
    static Class<?> next(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has been dismissed counts as no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A finger's tap: down and up, which a disabled view ignores. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The down and up events go through real touch dispatch, unlike performClick. Both use the
        // same timestamp and the point (1, 1).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    /** Shows the reward dialog's text, collects, and shows the ad over the screen as Android would. */
    static String collect(Activity screen) throws ClassNotFoundException {
        return collect(screen, UnityAds.FinishState.COMPLETED);
    }

    /** Collect tapped twice in haste shows one ad, which ends as given: the ad screen completes it, else the SDK says how it ended. */
    static String collect(Activity screen, UnityAds.FinishState end) throws ClassNotFoundException {
        // A reward dialog must be open, because dialog() returns null otherwise and the next line
        // then throws.
        Dialog dialog = dialog();
        String won = ((TextView) dialog.findViewById(R.id.wincointext)).getText().toString();
        tap(dialog.findViewById(R.id.collectid));
        tap(dialog.findViewById(R.id.collectid));
        // The 1500 ms wait lets any delayed launch run before the queue is read. The assertNull
        // then checks that the second tap started nothing.
        idle(1500);
        Intent ad = shadowOf(screen).getNextStartedActivity();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The game screen is paused and stopped while the ad covers it, then restarted and
        // resumed, so its lifecycle code runs around the ad as it would on a device.
        ActivityController<?> below = controllers.get(screen).pause().stop();
        if (end == UnityAds.FinishState.COMPLETED) {
            // A completed ad is played by creating the ad activity from its intent. Other endings
            // are sent to a copy of the listener list, so listeners that unregister during the
            // call do not disturb the loop.
            Robolectric.buildActivity(Class.forName(ad.getComponent().getClassName()).asSubclass(Activity.class), ad).create();
        } else {
            for (IUnityAdsListener listener : new ArrayList<>(ReflectionHelpers.<List<IUnityAdsListener>>getStaticField(UnityAds.class, "listeners"))) {
                listener.onUnityAdsFinish("rewardedVideo", end);
            }
        }
        below.restart().resume();
        idle(0);
        return won;
    }

    static Object read(DatabaseReference reference) {
        // The one-element array lets the anonymous listener store the value this method returns.
        Object[] value = new Object[1];
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The result is set only if the listener fires during this idle; otherwise null is
        // returned. The listener stays registered.
        idle(0);
        return value[0];
    }

    static void back(Activity activity) {
        // Runs the screen's back handling, then whatever it posts, such as a toast, a dialog or a
        // screen start.
        activity.onBackPressed();
        idle(0);
    }

    static boolean shown(View view) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return view.getVisibility() == View.VISIBLE;
    }
}
