/*
 * Stops and releases the player passed to the constructor when playback completes; the
 * SlotActivity argument is accepted but never stored.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import com.selsalor.easyearn.SlotActivity;

public class NoMatchPlayerListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public NoMatchPlayerListener(final SlotActivity SlotActivity, final MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        player.stop();
        player.release();
    }
}
