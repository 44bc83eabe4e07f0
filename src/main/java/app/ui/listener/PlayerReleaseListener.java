package app.ui.listener;

import android.media.MediaPlayer;

import com.selsalor.easyearn.SlotActivity;

/**
 * A custom OnCompletionListener class that stops and releases the MediaPlayer resources after playback has completed.
 */
public class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    public final MediaPlayer player;

    /**
     * Constructs a new PlayerReleaseListener instance.
     * @param SlotActivity the owning activity (not used)
     * @param player the MediaPlayer to release
     */
    public PlayerReleaseListener(SlotActivity SlotActivity, MediaPlayer player) {
        this.player = player;
    }

    /**
     * Called when the playback has completed.
     * Stops and releases the MediaPlayer resources.
     * @param mediaPlayer the MediaPlayer instance that was used to play back the media file
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The stored player is released, not the callback argument. After release that player must
        // not be used again.
        player.stop();
        player.release();
    }
}
