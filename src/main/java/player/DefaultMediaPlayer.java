/*
 * Each method passes straight to one system MediaPlayer, created with this object and held for its
 * whole life. resetListeners sets each of the seven listeners to null, so later player events
 * reach none of the handlers set before.
 */
package player;

import android.media.MediaPlayer;
import android.view.Surface;

import cn.talvafen.android.player.meidiaplayer.ISLMediaPlayer;

/**
 * The default ISLMediaPlayer, on the system MediaPlayer.
 */
public class DefaultMediaPlayer implements ISLMediaPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void resetListeners() {
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnSeekCompleteListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }
}
