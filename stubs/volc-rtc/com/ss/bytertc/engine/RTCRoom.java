package com.ss.bytertc.engine;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class RTCRoom {
    protected final String roomId;
    protected IRTCRoomEventHandler handler;
    protected boolean joined;

    public RTCRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Joins at once: the handler hears onRoomStateChanged(roomId, uid, 0, "{}") and returns 0.
     */
    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        joined = true;
        if (handler != null) {
            handler.onRoomStateChanged(roomId, userInfo == null ? "" : userInfo.getUid(), 0, "{}");
        }
        return 0;
    }

    public int leaveRoom() {
        if (joined && handler != null) {
            joined = false;
            handler.onLeaveRoom(new com.ss.bytertc.engine.type.RTCRoomStats());
        }
        joined = false;
        return 0;
    }

    public void destroy() {
        joined = false;
        handler = null;
    }

    public int publishStream(MediaStreamType type) {
        return 0;
    }

    public int unpublishStream(MediaStreamType type) {
        return 0;
    }

    public int setUserVisibility(boolean visible) {
        return 0;
    }

    public int subscribeAllStreams(MediaStreamType type) {
        return 0;
    }

    public int unsubscribeAllStreams(MediaStreamType type) {
        return 0;
    }

    public int subscribeStream(String uid, MediaStreamType type) {
        return 0;
    }

    public int unsubscribeStream(String uid, MediaStreamType type) {
        return 0;
    }

    public int updateToken(String token) {
        return 0;
    }
}
