/*
 * Same events as ISingleRtcMusicPlayCallback, plus onPlayError with an error code and an op value.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

public interface ISingleRtcMusicMediaPlayerCallBack {

    void onPlayStart();

    void onPlayPaused();

    void onPlayResumed();

    void onPlayEnd();

    void onPlayError(int errorCode, int op);
}
