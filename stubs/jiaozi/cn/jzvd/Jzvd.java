// Stand-in for cn.jzvd.Jzvd of JiaoZiVideoPlayer (not served here). The host has no media
// player, so no video ever plays and releasing all videos has nothing to stop.
package cn.jzvd;

public abstract class Jzvd {

    /** Stops and releases the video that plays, as when leaving a screen. */
    public static void releaseAllVideos() {
    }
}
