package cn.talvafen.android.player.meidiaplayer;

import android.view.Surface;

/**
 * The app's media player as mediaplayer.MediaPlayerManager hands it out: a shared player is
 * stopped, reset, cleared of its listeners and detached from its surface before it is reused.
 */
public interface ISLMediaPlayer {
    void stop();

    void reset();

    /** Drops every listener set on the player. */
    void resetListeners();

    /** The surface the video is drawn on; null detaches it. */
    void setSurface(Surface surface);
}
