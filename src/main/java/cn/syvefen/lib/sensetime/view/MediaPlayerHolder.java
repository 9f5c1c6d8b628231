/*
 * Holds one static IjkMediaPlayer. acquire hands back the current player after stopping, resetting
 * and stripping its listeners and surface, and builds a new one only when there is none or that
 * cleanup throws. createPlayer always builds a new player and stores it. releasePlayer tears the
 * player down and clears the field.
 */
package cn.syvefen.lib.sensetime.view;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MediaPlayerHolder {

    /**
     * Null until the first acquire or createPlayer call, and null again after a releasePlayer that
     * completes.
     */
    private static IjkMediaPlayer player;

    public static IjkMediaPlayer acquire() {
        if (player != null) {
            try {
                player.stop();
                player.reset();
                player.resetListeners();
                player.setSurface(null);
            } catch (Exception e) {
                e.printStackTrace();
                // If cleanup of the old player failed, it is released as a best effort and then
                // replaced. A failure in that release is only printed.
                try {
                    player.release();
                } catch (Exception releaseError) {
                    releaseError.printStackTrace();
                }
                player = new IjkMediaPlayer();
            }
        } else {
            player = new IjkMediaPlayer();
        }
        return player;
    }

    public static IjkMediaPlayer createPlayer() {
        player = new IjkMediaPlayer();
        return player;
    }

    public static void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
                player.reset();
                player.resetListeners();
                player.setSurface(null);
                player.release();
                // The field is cleared only if every call above succeeded. If any step throws, the
                // old player stays stored.
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
