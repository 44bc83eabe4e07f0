/*
 * Plays each earning game: the spin wheel, math quiz, video, slot machine and scratch card. The
 * tests check the prize shown, the points and play count written to preferences, and the
 * back-button lock that follows a reward. Randomness is pinned by replacing a screen's Random with
 * fixed, and time is advanced by idling the main looper. One test also closes every screen and
 * checks that no database or ad listeners remain.
 */
package com.selsalor.easyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.Random;

public class GamesTest extends AppHarness {

    /** After a reward: the points and count are saved, back is blocked for the 15 s countdown, then free. */
    static void assertPaid(Activity game, int points, String countKey, int count) throws Exception {
        // points is the total after the reward. count is the number of plays left, one below what
        // each test seeded.
        assertEquals(points, cash().getInt("point", 0));
        assertEquals(count, cash().getInt(countKey, 0));
        // The first back press must be refused with a toast and start nothing. After 15 000 ms
        // have been idled, back must return to the menu.
        back(game);
        assertEquals("Please wait to Complete Timer...", toast());
        assertNull(next(game));
        idle(15_000);
        back(game);
        assertEquals(ChoiceSelection.class, next(game));
    }

    /**
     * Returns a Random whose nextInt ignores its bound and returns the given values in order. It
     * throws once the values are used up, so each caller must supply exactly as many values as the
     * screen draws.
     */
    static Random fixed(Integer... values) {
        Deque<Integer> queue = new ArrayDeque<>(Arrays.asList(values));
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return queue.remove();
            }
        };
    }

    static String spin(Spinne wheel, int finalAngle) {
        // The draw is the complement of the wanted final angle. A finalAngle of 100 gives 260, and
        // both 0 and 360 give 0.
        wheel.random = fixed((360 - finalAngle) % 360);
        click(wheel, R.id.playbtnid);
        // 3700 ms covers the spin and the opening of the prize dialog.
        idle(3700);
        return ((TextView) dialog().findViewById(R.id.wincointext)).getText().toString();
    }

    @Test
    public void spinWheelPaysItsPrize() throws Exception {
        cash().edit().putInt("spincount", 15).putInt("point", 100).apply();
        Spinne wheel = start(Spinne.class);
        spin(wheel, 100);
        // Seeded with 100 points and 15 spins, angle 100 wins 6. After collecting, the totals are
        // 106 points and 14 spins.
        assertEquals("Congratulation \n You Win 6 point", collect(wheel));
        assertTrue(text(wheel, R.id.playbtnid).startsWith("Time Left : "));
        assertPaid(wheel, 106, "spincount", 14);
    }

    @Test
    public void wheelPrizeFollowsTheFinalAngleOnItsEdges() {
        cash().edit().putInt("spincount", 15).apply();
        Spinne wheel = start(Spinne.class);
        // Each pair is a final angle and its prize. Neighbours such as 14/15, 44/45, 164/165 and
        // 344/345 pin each sector boundary, and 360 wraps to the same prize as 0.
        int[][] prizes = {{14, 0}, {15, 2}, {44, 2}, {45, 4}, {164, 10}, {165, 0}, {195, 12}, {344, 20}, {345, 0}, {360, 0}};
        for (int[] prize : prizes) {
            assertEquals("angle " + prize[0], "Congratulation \n You Win " + prize[1] + " point", spin(wheel, prize[0]));
            dialog().dismiss();
        }
        // With no spins left, the click still draws one value but ends in a toast instead of a
        // dialog.
        cash().edit().putInt("spincount", 0).apply();
        wheel.random = fixed(0);
        click(wheel, R.id.playbtnid);
        idle(3700);
        assertEquals("No More for Now", toast());
    }

    @Test
    public void mathQuizPaysARightAnswer() throws Exception {
        cash().edit().putInt("mathcount", 15).putInt("point", 10).apply();
        MathQuiz quiz = start(MathQuiz.class);
        // The correct answer is computed from the quiz's own numbers.
        type(quiz, R.id.inputid, "" + (quiz.firstNumber + quiz.secondNumber));
        // The shown first number is cleared, so the next assert can show it was written again,
        // meaning a new question was set after the correct answer.
        quiz.firstNumberText.setText("");
        click(quiz, R.id.submitid);
        assertEquals("answered, so asked anew", "" + quiz.firstNumber, text(quiz, R.id.math1));
        assertEquals("Congratulation \n You Win 20 point", collect(quiz));
        // 10 seeded points plus 20 won gives 30.
        assertEquals("30", text(quiz, R.id.tv_pointmath));
        assertPaid(quiz, 30, "mathcount", 14);
    }

    @Test
    public void quizRefusesEmptyAndWrongAnswersAndAnEmptyCount() {
        cash().edit().putInt("mathcount", 15).apply();
        MathQuiz quiz = start(MathQuiz.class);
        // An empty answer sets an error on the input field instead of showing a toast.
        click(quiz, R.id.submitid);
        assertEquals(" Enter your answer ", quiz.answerInput.getError().toString());
        type(quiz, R.id.inputid, "" + (quiz.firstNumber + quiz.secondNumber + 1));
        click(quiz, R.id.submitid);
        assertEquals("Sorry ! Try again", toast());
        // Once the count is zero, even a correct answer is refused and no reward dialog opens.
        cash().edit().putInt("mathcount", 0).apply();
        type(quiz, R.id.inputid, "" + (quiz.firstNumber + quiz.secondNumber));
        click(quiz, R.id.submitid);
        assertEquals("No More for Now", toast());
        assertNull(dialog());
    }

    @Test
    public void watchVideoPaysTwentyPoints() throws Exception {
        cash().edit().putInt("watchadscount", 15).apply();
        WatchVideo video = start(WatchVideo.class);
        click(video, R.id.watchads);
        assertEquals("Congratulation \n You Win 20 point", collect(video));
        // After collecting, the count shown on screen still reads 15, while assertPaid finds 14
        // stored.
        assertEquals("15", text(video, R.id.tv_watchads));
        assertPaid(video, 20, "watchadscount", 14);
    }

    @Test
    public void aSkippedAdPaysNothing() throws Exception {
        cash().edit().putInt("watchadscount", 15).apply();
        WatchVideo video = start(WatchVideo.class);
        click(video, R.id.watchads);
        // A skipped video leaves points and count unchanged. A daily bonus whose ad ends in error
        // likewise pays no dollars and stores no date.
        collect(video, UnityAds.FinishState.SKIPPED);
        assertEquals(0, cash().getInt("point", 0));
        assertEquals(15, cash().getInt("watchadscount", 0));

        ChoiceSelection menu = start(ChoiceSelection.class);
        click(menu, R.id.daily);
        collect(menu, UnityAds.FinishState.ERROR);
        assertEquals(0f, cash().getFloat("dollarcount", 0), 0);
        assertEquals(0, cash().getInt("server_date", 0));
    }

    @Test
    public void everyScreenLetsGoOfItsDatabaseAndAdListenersWhenClosed() {
        Class<?>[] screens = {SplashScreen.class, LoginActivity.class, SignUpActivity.class, ChoiceSelection.class, Spinne.class,
                MathQuiz.class, WatchVideo.class, SlotActivity.class, EarnScratchCardActivity.class, Redeem.class, Invite.class, WebActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = start(screen.asSubclass(Activity.class));
            // Each screen is started and then taken through pause, stop and destroy.
            controllers.get(activity).pause().stop().destroy();
        }
        idle(0);
        // The database instance's listener map and the static Unity Ads list must both be empty,
        // so every screen must remove what it registered by the time it is destroyed.
        assertEquals(Collections.emptyMap(), ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "listeners"));
        assertEquals(Collections.emptyList(), ReflectionHelpers.getStaticField(UnityAds.class, "listeners"));
    }

    @Test
    public void slotMachinePaysByItsReels() throws Exception {
        cash().edit().putInt("slotCount", 15).apply();
        SlotActivity slot = start(SlotActivity.class);
        click(slot, R.id.slot);
        // 5000 ms lets all three reels stop and the result dialog appear.
        idle(5000);
        // Keeps only the digits of the prize text, so "You won 10 points!" gives 10.
        int won = Integer.parseInt(collect(slot).replaceAll("\\D", ""));
        assertTrue(won == 5 || won == 10 || won == 20);
        assertPaid(slot, won, "slotCount", 14);
    }

    @Test
    public void slotPaysTwentyForThreeAlikeFiveForAllDifferentElseTen() {
        SlotActivity slot = start(SlotActivity.class);
        // Each row gives three reel stops and the prize. All alike pays 20, all different pays 5,
        // and a pair pays 10 in any of the three positions.
        int[][] plays = {{1, 1, 1, 20}, {0, 1, 2, 5}, {1, 1, 2, 10}, {1, 2, 1, 10}, {2, 1, 1, 10}};
        for (int[] play : plays) {
            slot.firstReel.spinTo(play[0], 0);
            slot.secondReel.spinTo(play[1], 0);
            slot.thirdReel.spinTo(play[2], 0);
            // 1000 ms lets the reels settle and the result dialog open.
            idle(1000);
            assertEquals("You won " + play[3] + " points!", ((TextView) dialog().findViewById(R.id.wincointext)).getText().toString());
            dialog().dismiss();
        }
        // With the count at zero, the lever is refused with a toast.
        cash().edit().putInt("slotCount", 0).apply();
        click(slot, R.id.slot);
        assertEquals("No More for Now", toast());
    }

    static void scratch(View card) {
        long now = SystemClock.uptimeMillis();
        // Sends move events over a 9 by 9 grid from edge to edge, with each step one eighth of the
        // view's width or height, so the whole card gets scratched.
        for (float y = 0; y <= card.getHeight(); y += card.getHeight() / 8f) {
            for (float x = 0; x <= card.getWidth(); x += card.getWidth() / 8f) {
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        idle(0);
    }

    @Test
    public void scratchCardPaysWhatItHides() throws Exception {
        cash().edit().putInt("scratchCount", 15).putInt("point", 5).apply();
        EarnScratchCardActivity card = start(EarnScratchCardActivity.class);
        // The prize is read from the hidden text before the card is scratched.
        int hidden = Integer.parseInt(text(card, R.id.tvPoints));
        View firstCard = card.scratchView;
        scratch(firstCard);
        assertEquals("Congratulation \n You Win " + hidden + " point", collect(card));
        assertTrue(shown(card.timeScratchText));
        assertPaid(card, 5 + hidden, "scratchCount", 14);
        // After a paid card, a new scratch view replaces the old one.
        assertTrue(card.scratchView != firstCard);

        // With no scratches left, a new screen refuses the scratch with a toast and opens no
        // dialog.
        cash().edit().putInt("scratchCount", 0).apply();
        card = start(EarnScratchCardActivity.class);
        scratch(card.scratchView);
        assertEquals("No More for Now", toast());
        assertNull(dialog());
    }
}
