/*
 * Music start, pause, resume and end listener, used by two playMusic overloads and
 * removeMusicCallback.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

public interface ISingleRtcMusicPlayCallback {
    void onPlayStart();

    void onPlayPaused();

    void onPlayResumed();

    void onPlayEnd();
}
