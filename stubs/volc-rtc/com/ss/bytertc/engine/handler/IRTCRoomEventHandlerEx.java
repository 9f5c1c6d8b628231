package com.ss.bytertc.engine.handler;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public abstract class IRTCRoomEventHandlerEx {
    public void onStreamStateChanged(com.ss.bytertc.engine.data.StreamKey key, int stateCode, String extraInfo) {
    }
    public void onUserPublishStream(com.ss.bytertc.engine.data.RemoteStreamKey streamKey, boolean sub, com.ss.bytertc.engine.type.MediaStreamType type) {
    }
    public void onUserUnpublishStream(com.ss.bytertc.engine.data.RemoteStreamKey streamKey, com.ss.bytertc.engine.type.MediaStreamType type, com.ss.bytertc.engine.type.StreamRemoveReason reason) {
    }
}
