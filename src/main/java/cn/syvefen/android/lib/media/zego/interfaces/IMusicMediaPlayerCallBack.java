package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * Same events as IMusicPlayCallback, plus onPlayError with the error code and the player index.
 */
public interface IMusicMediaPlayerCallBack {
    void onPlayStart();

    void onPlayPaused();

    void onPlayResumed();

    void onPlayEnd();

    void onPlayError(int errorCode, int index);
}
