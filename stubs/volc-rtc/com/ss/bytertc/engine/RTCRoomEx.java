package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandlerEx;
import com.ss.bytertc.engine.type.MediaStreamType;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class RTCRoomEx extends RTCRoom {
    private IRTCRoomEventHandlerEx handlerEx;

    public RTCRoomEx(String roomId) {
        super(roomId);
    }

    public void setRTCRoomEventHandlerEx(IRTCRoomEventHandlerEx handlerEx) {
        this.handlerEx = handlerEx;
    }

    public int publishStream(StreamIndex index, MediaStreamType type) {
        return 0;
    }

    public int unpublishStream(StreamIndex index, MediaStreamType type) {
        return 0;
    }
}
