/*
 * Room-level listener for errors, lost connections, poor network or remote audio, token expiry and
 * token requests, login events, rejoins, local audio and video state and position, audio quality,
 * byte messages, special publish streams, custom commands, stopped auto-reconnects and live users
 * joining or leaving. It covers much of IRtcCallback, but several callbacks take different
 * arguments.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

import cn.talvafen.android.single.rtc.SingleRtcSLMediaPlayerState;
import cn.talvafen.android.single.rtc.LoginEventInfo;

public interface ISingleRtcRoomCallback {

    void onError(int error);


    void onConnectionLost();


    void onNetWorkBad(String uid);


    void onTokenWillExpired();


    /**
     * Unlike IRtcCallback.onLoginEventOccur, this passes two codes, rtcCode and zegoCode, before
     * the event info.
     */
    void onLoginEventOccur(int rtcCode, int zegoCode, LoginEventInfo loginEventInfo);


    /**
     * uid is an int here, whereas IRtcCallback.onRejoinChannelSuccess passes a String uid.
     */
    void onRejoinChannelSuccess(String channel, int uid, int loginState);

    void onRequestPublishToken(String streamMode, ISingleRtcFetchTokenResultBlock block);


    /**
     * Both audio and video local state callbacks use SingleRtcSLMediaPlayerState.
     */
    void onLocalAudioStateChanged(SingleRtcSLMediaPlayerState state);


    void onLocalVideoStateChanged(SingleRtcSLMediaPlayerState state);

    void onAudioPositionChanged(String streamId, long timestamp);

    void onVideoPositionChanged(String streamId, long timestamp);


    void onAudioQuality(String uid, int quality, short delay, short lost);


    void onRemoteAudioBad();


    void onMessageReceived(byte[] message);

    void onSpecialPublishStream(String streamId, int rtcCode);

    void onRequestLoginToken();


    void onRecvCustomCommand(String userId, String userName, String content);


    void onAutoReconnectStop(int reason);

    void onLiveUserJoin(String streamId, String uid);

    void onLiveUserLeave(String streamId, String userId);
}
