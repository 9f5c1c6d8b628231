/*
 * Listener for live stream status: publish token fetching, sound levels, stopped reconnects,
 * status changes, quality updates and extra info updates.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

import cn.talvafen.android.single.rtc.LoginEventInfo;

import com.zego.chatroom.manager.room.FetchTokenResultBlock;

public interface ISingleRtcRoomLiveStatusCallback {

    /**
     * Takes the Zego SDK's FetchTokenResultBlock, not this package's
     * ISingleRtcFetchTokenResultBlock.
     */
    void fetchPublishToken(FetchTokenResultBlock block);


    void onGetSoundLevel(String roomId, String streamId, float soundLevel);


    void onLiveReconnectStop(String uid, String streamId, int error);


    void onLiveStatusChange(String uid, String roomId, LoginEventInfo loginEventInfo);


    /**
     * Quality here is a double, while onAudioQuality elsewhere reports it as an int.
     */
    void onLiveQualityUpdate(String streamId, String uId, double quality);


    void onExtraInfoUpdate(String audiolist, String streamid, String extraInfo);
}
