/*
 * Listener with one method, onEngineInit, that ISingleRtcChatRoomEngine.setInitCallback takes.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

public interface ISingleRtcEngineInitCallback {
    void onEngineInit();
}
