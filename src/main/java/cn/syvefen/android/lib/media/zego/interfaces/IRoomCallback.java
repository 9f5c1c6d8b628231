package cn.syvefen.android.lib.media.zego.interfaces;

import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;

/**
 * Room events of a chat room engine: errors, login, tokens, the local audio/video player's state
 * and position, remote users joining or leaving, and messages.
 */
public interface IRoomCallback {
    void onError(int error);

    void onConnectionLost();

    void onNetWorkBad(String uid);

    void onTokenWillExpired();

    /**
     * eventType 1 is a successful login, 2 a failed one.
     */
    void onLoginEventOccur(int eventType, int subType, ResultCode resultCode);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * Answer by calling block.fetchTokenResult.
     */
    void onRequestPublishToken(String streamId, IFetchTokenResultBlock block);

    void onLocalAudioStateChanged(SLMediaPlayerState state);

    void onLocalVideoStateChanged(SLMediaPlayerState state);

    void onAudioPositionChanged(String streamId, long position);

    void onVideoPositionChanged(String streamId, long position);

    void onAudioQuality(String uid, int quality, short delay, short lost);

    void onRemoteAudioBad();

    void onMessageReceived(byte[] message);

    void onSpecialPublishStream(String streamId, int rtcCode);

    void onRequestLoginToken();

    void onRecvCustomCommand(String userId, String userName, String content);

    void onAutoReconnectStop(int reason);

    void onLiveUserJoin(String userId, String userName);

    void onLiveUserLeave(String userId, String userName);
}
