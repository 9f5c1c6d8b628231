/*
 * Listener for engine events: audio quality and sound levels, poor network or remote audio,
 * errors, lost connections, expiring tokens, login events, live users joining, leaving or acting
 * unusually, incoming byte messages and channel rejoins.
 */
package cn.talvafen.android.single.rtc;

import cn.talvafen.android.single.rtc.zego.interfaces.ISingleRtcFetchTokenResultBlock;

public interface IRtcCallback {
    void onAudioQuality(String uid, int quality, short delay, short lost);


    void onGetSoundLevel(String roomId, String userId, float soundLevel);


    void onNetWorkBad(String bizId);

    void onError(int error);


    void onConnectionLost();


    void onTokenWillExpired();


    void onLoginEventOccur(int errorCode, LoginEventInfo loginEventInfo);


    void onLiveUserUnusual(String streamId, String info);


    void onLiveUserLeave(String userId, String roomId);


    void onLiveUserJoin(String userId, String roomId);



    void onRemoteAudioBad();


    void onMessageReceived(byte[] message);



    void onRejoinChannelSuccess(String channel, String uid);


    /**
     * Token requests come in two forms: onRequestLoginToken takes no arguments, while
     * onRequestPublishToken passes a token string together with an
     * ISingleRtcFetchTokenResultBlock, whose fetchTokenResult method returns the fetched token.
     */
    void onRequestLoginToken();
    void onRequestPublishToken(String token, ISingleRtcFetchTokenResultBlock block);
}
