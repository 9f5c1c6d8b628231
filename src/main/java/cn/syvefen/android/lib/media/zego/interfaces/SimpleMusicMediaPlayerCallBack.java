package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * IMusicMediaPlayerCallBack that ignores every event; subclasses override the ones they need.
 */
public class SimpleMusicMediaPlayerCallBack implements IMusicMediaPlayerCallBack {
    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayPaused() {
    }

    @Override
    public void onPlayResumed() {
    }

    @Override
    public void onPlayEnd() {
    }

    @Override
    public void onPlayError(int errorCode, int index) {
    }
}
