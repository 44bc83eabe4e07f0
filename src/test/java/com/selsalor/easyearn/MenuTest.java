/*
 * Checks the main menu. The tests cover the account figures it shows from preferences, the cards
 * and drawer items that open each screen, the notice and quit dialogs, conversion of points to
 * dollars, the once-a-day bonus, the lock timer on each game, and the in-app update flow run
 * against FakeAppUpdateManager. Each row of locks names one game's preferences file, its time key
 * and its count key, in the same order as the card ids.
 */
package com.selsalor.easyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.listener.ChoiceUpdateListener;

public class MenuTest extends AppHarness {

    @Test
    public void menuShowsTheAccountAndOpensEachScreen() throws Exception {
        cash().edit().putString("name", "Ann").putString("email", "ann@example.com").putInt("point", 250)
                .putFloat("dollarcount", 1.5f).apply();
        ChoiceSelection menu = start(ChoiceSelection.class);
        assertEquals("Ann", text(menu, R.id.tv_name));
        assertEquals("ann@example.com", text(menu, R.id.tv_gmail));
        assertEquals("250", text(menu, R.id.tv_point));
        // The dollar figure is shown with a leading space.
        assertEquals(" 1.5", text(menu, R.id.tv_dollar));

        int[] cards = {R.id.spin, R.id.smallads, R.id.watch, R.id.slotimg, R.id.scratch};
        Class<?>[] games = {Spinne.class, MathQuiz.class, WatchVideo.class, SlotActivity.class, EarnScratchCardActivity.class};
        // cards and games are parallel arrays, and each click must start exactly the matching
        // screen.
        for (int i = 0; i < cards.length; i++) {
            click(menu, cards[i]);
            assertEquals(games[i], next(menu));
        }
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        // Drawer items are triggered through the menu directly, without opening the drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_redeem, 0);
        assertEquals(Redeem.class, next(menu));
        drawer.getMenu().performIdentifierAction(R.id.nav_invite, 0);
        assertEquals(Invite.class, next(menu));

        click(menu, R.id.notice);
        assertNotNull(dialog());
        dialog().dismiss();

        // On a new menu, back must bring up the quit dialog, and its positive button must finish
        // the screen.
        menu = start(ChoiceSelection.class);
        back(menu);
        AlertDialog quit = (AlertDialog) dialog();
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void pointsTurnIntoDollarsFromAThousand() {
        cash().edit().putInt("point", 999).apply();
        ChoiceSelection menu = start(ChoiceSelection.class);
        // At 999 points, tapping the point figure only shows a toast. 1000 is the lowest balance
        // that opens the conversion dialog.
        click(menu, R.id.tv_point);
        assertNull(dialog());
        assertEquals("You Need At least 1000 Point For Convert to 0.04$ USD...", toast());

        cash().edit().putInt("point", 1000).apply();
        menu = start(ChoiceSelection.class);
        click(menu, R.id.tv_point);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, cash().getInt("point", -1));
        // Confirming turns 1000 points into 0.04 dollars and sets the points to zero.
        assertEquals(0.04f, cash().getFloat("dollarcount", 0), 0.0001);
    }

    @Test
    public void dailyBonusPaysOnceADay() throws Exception {
        ChoiceSelection menu = start(ChoiceSelection.class);
        click(menu, R.id.daily);
        collect(menu);
        assertEquals(0.01f, cash().getFloat("dollarcount", 0), 0.0001);
        // The bonus stores today's date as the integer form of its yyyyMMdd text.
        assertEquals(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())), cash().getInt("server_date", 0));

        // A second tap on the same day opens no new dialog and only shows a toast.
        Dialog before = dialog();
        click(menu, R.id.daily);
        assertEquals(before, dialog());
        assertEquals("No more for today...", toast());
    }

    /**
     * Each row holds the preferences file, the key that holds the unlock time as millisecond text,
     * and the key of the play count. Only the slot machine and the scratch card keep their time in
     * "RealCash".
     */
    static final String[][] locks = {{"spintime", "spintime", "spincount"}, {"mathtime", "mathtime", "mathcount"},
            {"watchtime", "watchtime", "watchadscount"}, {"RealCash", "slottime", "slotCount"}, {"RealCash", "cratchtime", "scratchCount"}};

    @Test
    public void aGameIsLockedWhileItsTimeRunsAndRefilledAfter() throws Exception {
        int[] cards = {R.id.spin, R.id.smallads, R.id.watch, R.id.slotimg, R.id.scratch};
        cash().edit().putInt("spincount", 1).apply();
        // One real spin with a single play left makes the wheel write its own lock, so the first
        // row needs no seeding.
        Spinne wheel = start(Spinne.class);
        GamesTest.spin(wheel, 100);
        collect(wheel);
        for (int i = 0; i < cards.length; i++) {
            SharedPreferences lock = RuntimeEnvironment.getApplication().getSharedPreferences(locks[i][0], 0);
            if (i > 0) {
                // The other games get a time 7 200 000 ms (two hours) ahead, which the lock dialog
                // shows as 01:59: followed by the seconds.
                lock.edit().putString(locks[i][1], "" + (System.currentTimeMillis() + 7_200_000)).apply();
            }
            ChoiceSelection menu = start(ChoiceSelection.class);
            click(menu, cards[i]);
            assertNull(next(menu));
            assertTrue(((TextView) dialog().findViewById(R.id.ll)).getText().toString().startsWith("01:59:"));

            // A time of "0" is already past, so the next click must refill the count to 15, remove
            // the time key and open the game.
            lock.edit().putString(locks[i][1], "0").apply();
            click(menu, cards[i]);
            assertEquals(15, cash().getInt(locks[i][2], 0));
            assertFalse("a new round locks anew", lock.contains(locks[i][1]));
            assertNotNull(next(menu));
        }
    }

    @Test
    public void aSpentGameKeepsItsLockTimeWhenReopened() {
        Class<?>[] games = {Spinne.class, MathQuiz.class, WatchVideo.class, SlotActivity.class, EarnScratchCardActivity.class};
        for (int i = 0; i < games.length; i++) {
            SharedPreferences lock = RuntimeEnvironment.getApplication().getSharedPreferences(locks[i][0], 0);
            // A time of "123" with a zero count must survive opening the game, so a spent game
            // must not rewrite its lock time.
            lock.edit().putString(locks[i][1], "123").apply();
            cash().edit().putInt(locks[i][2], 0).apply();
            start(games[i].asSubclass(Activity.class));
            assertEquals(games[i].getSimpleName(), "123", lock.getString(locks[i][1], ""));
        }
    }

    @Test
    public void anUpdateIsDownloadedThenInstalledFromTheSnackbar() {
        ChoiceSelection menu = start(ChoiceSelection.class);
        // The test store replaces the screen's update manager. Registering the screen's install
        // listener lets the store's download states reach the screen.
        FakeAppUpdateManager store = new FakeAppUpdateManager(menu);
        menu.appUpdateManager = store;
        store.registerListener(menu.installStateListener);
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // Passing the update info to ChoiceUpdateListener must bring up the store's confirmation
        // dialog for the flexible update.
        store.getAppUpdateInfo().addOnSuccessListener(new ChoiceUpdateListener(menu));
        idle(0);
        assertTrue(store.isConfirmationDialogVisible());

        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        idle(0);
        // Once the download completes, the snackbar action must call completeUpdate, which the
        // test store reports as its install splash screen being visible.
        assertEquals("New app is ready!", text(menu, com.google.android.material.R.id.snackbar_text));
        click(menu, com.google.android.material.R.id.snackbar_action);
        assertTrue(store.isInstallSplashScreenVisible());
    }
}
