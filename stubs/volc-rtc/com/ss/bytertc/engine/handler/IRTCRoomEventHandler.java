/*
 * Declares every room callback as a method with an empty body, so a subclass overrides only the
 * events it handles and any callback it leaves alone does nothing.
 */
package com.ss.bytertc.engine.handler;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public abstract class IRTCRoomEventHandler {
    public void onLeaveRoom(com.ss.bytertc.engine.type.RTCRoomStats rtcRoomStats) {
    }
    public void onLocalStreamStats(com.ss.bytertc.engine.type.LocalStreamStats localStreamStats) {
    }
    public void onNetworkQuality(com.ss.bytertc.engine.type.NetworkQualityStats networkQualityStats, com.ss.bytertc.engine.type.NetworkQualityStats[] networkQualityStats1) {
    }
    public void onPublishPrivilegeTokenWillExpire() {
    }
    public void onRemoteStreamStats(com.ss.bytertc.engine.type.RemoteStreamStats remoteStreamStats) {
    }
    public void onRoomBinaryMessageReceived(String uid, java.nio.ByteBuffer message) {
    }
    public void onRoomError(int errorCode) {
    }
    public void onRoomMessageReceived(String uid, String message) {
    }
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }
    public void onRoomStats(com.ss.bytertc.engine.type.RTCRoomStats rtcRoomStats) {
    }
    public void onRoomWarning(int warningCode) {
    }
    public void onStreamStateChanged(String roomId, String uid, int state, String extraInfo) {
    }
    public void onStreamSubscribed(int stateCode, String userId, com.ss.bytertc.engine.SubscribeConfig info) {
    }
    public void onSubscribePrivilegeTokenWillExpire() {
    }
    public void onTokenWillExpire() {
    }
    public void onUserBinaryMessageReceived(String uid, java.nio.ByteBuffer message) {
    }
    public void onUserJoined(com.ss.bytertc.engine.UserInfo userInfo, int elapsed) {
    }
    public void onUserLeave(String uid, int reason) {
    }
    public void onUserMessageReceived(String uid, String message) {
    }
    public void onUserMessageSendResult(long msgid, int error) {
    }
    public void onUserPublishScreen(String uid, com.ss.bytertc.engine.type.MediaStreamType type) {
    }
    public void onUserPublishStream(String uid, com.ss.bytertc.engine.type.MediaStreamType mediaStreamType) {
    }
    public void onUserUnpublishScreen(String uid, com.ss.bytertc.engine.type.MediaStreamType type, com.ss.bytertc.engine.type.StreamRemoveReason reason) {
    }
    public void onUserUnpublishStream(String uid, com.ss.bytertc.engine.type.MediaStreamType mediaStreamType, com.ss.bytertc.engine.type.StreamRemoveReason reason) {
    }
}
