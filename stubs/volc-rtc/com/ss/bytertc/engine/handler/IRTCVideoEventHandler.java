/*
 * Declares every engine-wide callback as a method with an empty body, so a subclass overrides only
 * the events it handles and any callback it leaves alone does nothing.
 */
package com.ss.bytertc.engine.handler;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public abstract class IRTCVideoEventHandler {
    public static com.ss.bytertc.engine.handler.IRTCVideoEventHandler getIRTCVideoEventHandler() {
        return null;
    }
    public void onActiveSpeaker(String roomId, String uid) {
    }
    public void onAudioDeviceStateChanged(String deviceID, com.ss.bytertc.engine.type.AudioDeviceType deviceType, int deviceState, int deviceError) {
    }
    public void onAudioMixingPlayingProgress(int mixId, long progress) {
    }
    public void onAudioMixingStateChanged(int mixId, com.ss.bytertc.engine.data.AudioMixingState state, com.ss.bytertc.engine.data.AudioMixingError error) {
    }
    public void onAudioRecordingStateUpdate(com.ss.bytertc.engine.type.AudioRecordingState state, com.ss.bytertc.engine.type.AudioRecordingErrorCode error) {
    }
    public void onAudioRouteChanged(com.ss.bytertc.engine.data.AudioRoute routing) {
    }
    public void onConnectionStateChanged(int state, int reason) {
    }
    public void onCreateRoomStateChanged(String roomId, int error) {
    }
    public void onError(int err) {
    }
    public void onFirstLocalVideoFrameCaptured(com.ss.bytertc.engine.data.StreamIndex streamIndex, com.ss.bytertc.engine.data.VideoFrameInfo frameInfo) {
    }
    public void onFirstPublicStreamVideoFrameDecoded(String streamId, com.ss.bytertc.engine.data.VideoFrameInfo videoFrameInfo) {
    }
    public void onFirstRemoteAudioFrame(com.ss.bytertc.engine.data.RemoteStreamKey streamKey) {
    }
    public void onFirstRemoteVideoFrameDecoded(com.ss.bytertc.engine.data.RemoteStreamKey streamKey, com.ss.bytertc.engine.data.VideoFrameInfo frameInfo) {
    }
    public void onFirstRemoteVideoFrameRendered(com.ss.bytertc.engine.data.RemoteStreamKey streamKey, com.ss.bytertc.engine.data.VideoFrameInfo frameInfo) {
    }
    public void onLocalAudioPropertiesReport(com.ss.bytertc.engine.data.LocalAudioPropertiesInfo[] audioPropertiesInfos) {
    }
    public void onLoggerMessage(com.ss.bytertc.engine.utils.LogUtil.LogLevel logLevel, String msg, Throwable e) {
    }
    public void onLoginResult(String uid, int errorCode, int elapsed) {
    }
    public void onNetworkDetectionResult(com.ss.bytertc.engine.type.NetworkDetectionLinkType type, int quality, int rtt, double lostRate, int bitrate, int jitter) {
    }
    public void onNetworkDetectionStopped(com.ss.bytertc.engine.type.NetworkDetectionStopReason reason) {
    }
    public void onNetworkTimeSynchronized() {
    }
    public void onNetworkTypeChanged(int type) {
    }
    public void onRecordingProgressUpdate(com.ss.bytertc.engine.data.StreamIndex streamIndex, com.ss.bytertc.engine.data.RecordingProgress recordingProgress, com.ss.bytertc.engine.data.RecordingInfo recordingInfo) {
    }
    public void onRecordingStateUpdate(com.ss.bytertc.engine.data.StreamIndex streamIndex, com.ss.bytertc.engine.type.RecordingState recordingState, com.ss.bytertc.engine.type.RecordingErrorCode errorCode, com.ss.bytertc.engine.data.RecordingInfo recordingInfo) {
    }
    public void onRemoteAudioPropertiesReport(com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
    }
    public void onRemoteAudioStateChanged(com.ss.bytertc.engine.data.RemoteStreamKey remoteStreamKey, com.ss.bytertc.engine.data.RemoteAudioState state, com.ss.bytertc.engine.data.RemoteAudioStateChangeReason reason) {
    }
    public void onRemoteVideoSizeChanged(com.ss.bytertc.engine.data.RemoteStreamKey streamKey, com.ss.bytertc.engine.data.VideoFrameInfo frameInfo) {
    }
    public void onRemoteVideoStateChanged(com.ss.bytertc.engine.data.RemoteStreamKey streamKey, com.ss.bytertc.engine.type.RemoteVideoState videoState, com.ss.bytertc.engine.type.RemoteVideoStateChangeReason reason) {
    }
    public void onSEIMessageReceived(com.ss.bytertc.engine.data.RemoteStreamKey remoteStreamKey, java.nio.ByteBuffer message) {
    }
    public void onServerParamsSetResult(int errorCode) {
    }
    public void onStreamSyncInfoReceived(com.ss.bytertc.engine.data.RemoteStreamKey remoteStreamKey, com.ss.bytertc.engine.data.StreamSycnInfoConfig.SyncInfoStreamType streamType, java.nio.ByteBuffer data) {
    }
    public void onUserMessageReceivedOutsideRoom(String uid, String message) {
    }
    public void onUserStartAudioCapture(String rtmStreamId, String uid) {
    }
    public void onUserStartVideoCapture(String roomId, String uid) {
    }
    public void onUserStopAudioCapture(String rtmStreamId, String uid) {
    }
    public void onVideoDeviceStateChanged(String deviceID, com.ss.bytertc.engine.type.VideoDeviceType deviceType, int deviceState, int deviceError) {
    }
    public void onVideoFramePlayStateChanged(String roomId, com.ss.bytertc.engine.type.RtcUser user, com.ss.bytertc.engine.type.FirstFramePlayState state) {
    }
    public void onWarning(int warn) {
    }
    public static void setRtChannelProfile(com.ss.bytertc.engine.type.ChannelProfile a0) {
    }
    public static void setRtcProxy(boolean a0) {
    }
}
