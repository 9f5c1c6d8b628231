/*
 * Has no error event; IMusicMediaPlayerCallBack adds one for the url playMusic overload.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * Background music playback events.
 */
public interface IMusicPlayCallback {
    void onPlayStart();

    void onPlayPaused();

    void onPlayResumed();

    void onPlayEnd();
}
