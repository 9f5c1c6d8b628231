/*
 * Listener told when video playback starts and when it stops.
 */
package cn.talvafen.android.single.rtc;

public interface ISingleRtcVideoPlayerCallback {
    void onPlayStart();

    void onPlayStop();
}
