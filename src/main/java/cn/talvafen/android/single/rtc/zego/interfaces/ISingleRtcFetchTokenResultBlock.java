/*
 * Passed with onRequestPublishToken in IRtcCallback and ISingleRtcRoomCallback; the receiver
 * passes the token back through fetchTokenResult.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

public interface ISingleRtcFetchTokenResultBlock {
    /**
     * 执行异步回调
     */
    void fetchTokenResult(String token);
}
