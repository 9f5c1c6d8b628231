/*
 * Eight room manager callbacks get empty bodies in a concrete class, so an instance works as a
 * listener that ignores every event it receives.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

/**
 * ZegoRoomManagerLiveStatusCallback that ignores every event; subclasses override the ones they
 * need.
 */
public class SimpleZegoRoomManagerLiveStatusCallback implements ZegoRoomManagerLiveStatusCallback {
    @Override
    public void onExtraInfoUpdate(ZegoUser user, String roomExtraInfo) {
    }

    @Override
    public void onGetSoundLevel(ZegoUser user, float soundLevel) {
    }

    @Override
    public void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality quality) {
    }

    @Override
    public void onLiveReconnectStop(ZegoUser user, int nReconnectType, ResultCode resultCode) {
    }

    /**
     * nLiveLiveStatus is a raw int status, and resultCode is the Zego ResultCode, not this
     * library's ResultCode type.
     */
    @Override
    public void onLiveStatusChange(ZegoUser user, int nLiveLiveStatus, ResultCode resultCode) {
    }

    /**
     * Side info arrives here as raw bytes, whereas MediaSlideInfoHelper.onReceivedMediaSideInfo
     * parses a String.
     */
    @Override
    public void onRecvMediaSideInfo(ZegoUser zegoUser, byte[] bytes) {
    }

    @Override
    public void onTokenWillExpired(String roomId, int remainTimeInSecond) {
    }

    @Override
    public void onUserGetFirstFrame(ZegoUser user) {
    }
}
