// Stand-in for cn.jzvd.Jzvd of JiaoZiVideoPlayer (not served here). The host has no media
// player, so no video ever plays and releasing all videos has nothing to stop.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class Jzvd extends FrameLayout {
    /** Player states as the app reads them: 4 playing, 5 paused. */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_ERROR = 7;

    /** How the video fills the player: rotated/cropped to 9:16 or 4:3. */
    public enum SCALE_TYPE {
        ROTATE_9_16, ROTATE_4_3
    }

    public int state = STATE_NORMAL;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops and releases the video that plays, as when leaving a screen. */
    public static void releaseAllVideos() {
    }

    /** Pauses the video that plays (none here). */
    public static void goOnPlayOnPause() {
    }

    /** Resumes the paused video (none here). */
    public static void goOnPlayOnResume() {
    }
}
