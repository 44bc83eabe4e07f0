/*
 * Animates one slot-machine reel made of two stacked images: spinTo slides the current image up
 * and the next image in, 150 ms per step, and calls itself again until the shared step counter
 * reaches the target. Each step paints the current image with symbol symbolIndex % 6, and the last
 * step puts the requested symbol on the next image, whose tag getValue returns. eventEnd must hold
 * a SlotActivity before a spin ends, because the end handler casts it and uses that activity's
 * stoppedReelCount, shared by all reels, so the third reel to stop compares all three values and
 * awards 20, 10 or 5 points.
 */
package com.selsalor.easyearn;

import android.animation.Animator;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.easyearn.helpers.EventEndListener;
import app.ui.listener.PlayerReleaseListener;
import app.ui.listener.NoMatchPlayerListener;
import app.ui.listener.TwoMatchPlayerListener;

public class ImageviewScrolling extends FrameLayout {
    public ImageView nextImage, currentImage;
    /**
     * Step counter shared across the recursive spinTo calls and reset to 0 when the target is
     * reached; two overlapping spins on one reel would both advance it.
     */
    public int symbolIndex = 0;
    public EventEndListener eventEnd;

    public ImageviewScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.imageview_scrolling, this);

        currentImage = getRootView().findViewById(R.id.current_image);
        nextImage = getRootView().findViewById(R.id.next_image);
        nextImage.setTranslationY(getHeight());
    }

    /**
     * Maps symbols 0 to 5 to drawables and stores the number as the view's tag; any other value
     * leaves the picture unchanged but still sets the tag. getValue reads the tag, so the tag
     * rather than the picture decides matches.
     */
    public static void applySymbol(ImageviewScrolling reel, ImageView imageView, int symbol) {

        if (symbol == 0) {
            imageView.setImageResource(R.drawable.bar_done);
        } else if (symbol == 1) {
            imageView.setImageResource(R.drawable.sevent_done);
        } else if (symbol == 2) {
            imageView.setImageResource(R.drawable.orange_done);
        } else if (symbol == 3) {
            imageView.setImageResource(R.drawable.lemon_done);
        } else if (symbol == 4) {
            imageView.setImageResource(R.drawable.triple_done);
        } else if (symbol == 5) {
            imageView.setImageResource(R.drawable.waternelon_done);
        }
        imageView.setTag(symbol);
    }

    /**
     * symbol is the final face and target the step count: with target 3, symbolIndex goes 0, 1, 2,
     * 3, so four 150 ms steps run (about 600 ms), showing symbols 0 to 3 before the final face
     * appears.
     */
    public void spinTo(final int symbol, final int target) {
        currentImage.animate()
                .translationY(-getHeight())
                .setDuration(150)
                .start();

        // nextImage is moved below the view by its own height at the start of every step, so each
        // step slides it in from the same place.
        nextImage.setTranslationY(nextImage.getHeight());
        nextImage.animate()
                .translationY(0)
                .setDuration(150)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        currentImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        applySymbol(ImageviewScrolling.this, currentImage, symbolIndex % 6);
                        currentImage.setTranslationY(0);
                        if (symbolIndex != target) {
                            spinTo(symbol, target);
                            // The increment after scheduling still lands before the next step
                            // ends, because that onAnimationEnd fires later on the main thread.
                            symbolIndex++;
                        } else {
                            symbolIndex = 0;

                            // The final face goes on nextImage, the view getValue reads, and
                            // hiding currentImage leaves only that face visible.
                            applySymbol(ImageviewScrolling.this, nextImage, symbol);
                            currentImage.setVisibility(View.GONE);

                            // After the third reel stops, pay out by how many reels show the same symbol
                            SlotActivity activity = (SlotActivity) eventEnd;
                            // Counts reels stopped in this round: the first two stops raise it to
                            // 1 and 2, and the third finds 2, resets it to 0 and settles the
                            // round.
                            if (activity.stoppedReelCount < 2) {
                                activity.stoppedReelCount++;
                            } else {
                                activity.stoppedReelCount = 0;
                                // All three equal pays 20, all three different pays 5, and exactly
                                // two equal falls to the last branch for 10; e.g. values 2, 2, 4
                                // pay 10.
                                if (activity.firstReel.getValue() == activity.secondReel.getValue()
                                        && activity.secondReel.getValue() == activity.thirdReel.getValue()) {
                                    MediaPlayer player = MediaPlayer.create(activity, R.raw.dialog);
                                    player.setLooping(false);
                                    player.setVolume(100.0F, 100.0F);
                                    player.start();
                                    activity.awardPoints(activity, 20);
                                    // The player and activity go to a completion listener, a
                                    // different class for each outcome.
                                    player.setOnCompletionListener(new PlayerReleaseListener(activity, player));
                                } else if (activity.firstReel.getValue() != activity.secondReel.getValue()
                                        && activity.secondReel.getValue() != activity.thirdReel.getValue()
                                        && activity.firstReel.getValue() != activity.thirdReel.getValue()) {
                                    MediaPlayer player = MediaPlayer.create(activity, R.raw.dialog);
                                    player.setLooping(false);
                                    player.setVolume(100.0F, 100.0F);
                                    player.start();
                                    activity.awardPoints(activity, 5);
                                    player.setOnCompletionListener(new NoMatchPlayerListener(activity, player));
                                } else {
                                    MediaPlayer player = MediaPlayer.create(activity, R.raw.dialog);
                                    player.setLooping(false);
                                    player.setVolume(100.0F, 100.0F);
                                    player.start();
                                    activity.awardPoints(activity, 10);
                                    player.setOnCompletionListener(new TwoMatchPlayerListener(activity, player));
                                }
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
    }

    /**
     * Needs applySymbol to have tagged nextImage first, since the result is parsed from that tag.
     */
    public int getValue() {
        return Integer.parseInt(nextImage.getTag().toString());
    }

    public void setEventEnd(EventEndListener eventEnd) {
        this.eventEnd = eventEnd;
    }
}
