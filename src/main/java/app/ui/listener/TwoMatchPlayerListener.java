/*
 * On playback completion, stops and releases the MediaPlayer handed to the constructor rather than
 * the callback's argument; the SlotActivity parameter goes unused.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import com.selsalor.easyearn.SlotActivity;

public class TwoMatchPlayerListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public TwoMatchPlayerListener(final SlotActivity SlotActivity, final MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        player.stop();
        player.release();
    }
}
