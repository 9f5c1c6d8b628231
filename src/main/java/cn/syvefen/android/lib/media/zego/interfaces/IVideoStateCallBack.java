package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * A single event: the first decoded remote frame for a user.
 */
public interface IVideoStateCallBack {
    void onFirstRemoteVideoDecoded(String uid);
}
