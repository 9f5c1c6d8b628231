package cn.talvafen.android.single.rtc.zego.interfaces;

/**
 * A single event: the first decoded remote frame for a user.
 */
public interface ISingleRtcVideoStateCallBack {

    /**
     * 有帧数据时回调
     *
     * @param uid 用户id
     */
    void onFirstRemoteVideoDecoded(String uid);
}
