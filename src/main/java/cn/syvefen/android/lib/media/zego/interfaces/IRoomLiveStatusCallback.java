package cn.syvefen.android.lib.media.zego.interfaces;

import cn.syvefen.android.lib.media.ResultCode;

import com.zego.chatroom.manager.room.FetchTokenResultBlock;

/**
 * Per-user live stream events: sound level, quality, reconnect and status changes, extra info.
 */
public interface IRoomLiveStatusCallback {
    void fetchPublishToken(FetchTokenResultBlock block);

    void onGetSoundLevel(String userId, String userName, float soundLevel);

    void onLiveReconnectStop(String userId, String userName, int code);

    void onLiveStatusChange(String userId, String userName, ResultCode resultCode);

    /**
     * quality is the stream's kbps (or a 0/1 quality flag); isBad marks a stream judged bad.
     */
    void onLiveQualityUpdate(String userId, String userName, double quality, boolean isBad);

    void onExtraInfoUpdate(String userId, String userName, String extraInfo);
}
