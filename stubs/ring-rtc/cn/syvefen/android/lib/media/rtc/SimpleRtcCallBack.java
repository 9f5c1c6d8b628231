// Stand-in for the RTC SDK wrapper (cn.syvefen.android.lib.media): the engine's events, each doing
// nothing unless overridden.
package cn.syvefen.android.lib.media.rtc;

import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;

public class SimpleRtcCallBack {
    public void onLoginEventOccur(int op, RtcResultCode code) {
    }

    public void onRequestLoginToken() {
    }

    public void onRequestPublishToken(String uid, IFetchTokenResultBlock callBack) {
    }

    public void onTokenWillExpired() {
    }

    public void onError(int errorCode) {
    }

    public void onGetSoundLevel(String uid, String roomId, float soundLevel) {
    }

    public void onLiveUserJoin(String uid, String name) {
    }

    public void onLiveUserLeave(String uid, String name) {
    }

    public void onLiveUserUnusual(String uid, String name) {
    }

    public void onConnectionLost() {
    }

    public void onRejoinChannelSuccess(String channelId, String uid) {
    }

    public void onAudioQuality(String uid, int quality, short delay, short lost) {
    }

    public void onRemoteAudioBad() {
    }

    public void onNetWorkBad(String errorId) {
    }
}
