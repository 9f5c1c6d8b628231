/*
 * Engine calls that do nothing: every void method here has an empty body that ignores its
 * arguments, and the int-returning calls give 0, except sendStreamSyncInfo. So no audio is
 * captured, mixed or played, nothing is encoded or recorded, and no video is drawn on a canvas,
 * whereas the SDK's engine drives real devices and streams.
 */
package com.ss.bytertc.engine;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class RTCVideo {
    public void enableAlphaChannelVideoEncode(com.ss.bytertc.engine.data.StreamIndex a0, com.ss.bytertc.engine.data.AlphaLayout a1) {
    }
    public int enableAudioFrameCallback(com.ss.bytertc.engine.data.AudioFrameCallbackMethod a0, com.ss.bytertc.engine.data.AudioFormat a1) {
        return 0;
    }
    public void enableAudioPropertiesReport(com.ss.bytertc.engine.data.AudioPropertiesConfig a0) {
    }
    private final com.ss.bytertc.engine.audio.IAudioEffectPlayer effectPlayer = new com.ss.bytertc.engine.audio.IAudioEffectPlayer();
    private final com.ss.bytertc.engine.audio.IAudioMixingManager mixingManager = new com.ss.bytertc.engine.audio.IAudioMixingManager();
    private final java.util.Map<Integer, com.ss.bytertc.engine.audio.IMediaPlayer> players = new java.util.HashMap<>();

    public com.ss.bytertc.engine.audio.IAudioEffectPlayer getAudioEffectPlayer() {
        return effectPlayer;
    }
    public com.ss.bytertc.engine.audio.IAudioMixingManager getAudioMixingManager() {
        return mixingManager;
    }
    public synchronized com.ss.bytertc.engine.audio.IMediaPlayer getMediaPlayer(int playerId) {
        com.ss.bytertc.engine.audio.IMediaPlayer p = players.get(playerId);
        if (p == null) {
            p = new com.ss.bytertc.engine.audio.IMediaPlayer();
            players.put(playerId, p);
        }
        return p;
    }
    /** Network (NTP) time: the host clock. */
    public com.ss.bytertc.engine.data.NetworkTimeInfo getNetworkTimeInfo() {
        com.ss.bytertc.engine.data.NetworkTimeInfo info = new com.ss.bytertc.engine.data.NetworkTimeInfo();
        info.timestamp = System.currentTimeMillis();
        return info;
    }
    public int pushExternalVideoFrame(com.ss.bytertc.engine.video.IVideoFrame frame) {
        return 0;
    }
    public int setDefaultAudioRoute(com.ss.bytertc.engine.data.AudioRoute route) {
        return 0;
    }
    public void setEarMonitorMode(com.ss.bytertc.engine.data.EarMonitorMode mode) {
    }
    /**
     * The observer is dropped, so none of its frame callbacks ever run here, unlike the SDK, which
     * delivers audio frames to it.
     */
    public void registerAudioFrameObserver(com.ss.bytertc.engine.IAudioFrameObserver a0) {
    }
    /** Nothing goes out on the host; the byte count is returned as the SDK does on success. */
    public int sendStreamSyncInfo(byte[] data, com.ss.bytertc.engine.data.StreamSycnInfoConfig config) {
        return data == null ? -1 : data.length;
    }
    public void setAudioProfile(com.ss.bytertc.engine.type.AudioProfileType a0) {
    }
    public void setAudioScenario(com.ss.bytertc.engine.type.AudioScenarioType a0) {
    }
    public void setRemoteAudioPlaybackVolume(String a0, String a1, int a2) {
    }
    public void setRemoteVideoCanvas(com.ss.bytertc.engine.data.RemoteStreamKey a0, Object a1) {
    }
    public void setRemoteVideoCanvas(com.ss.bytertc.engine.data.RemoteStreamKey a0, com.ss.bytertc.engine.VideoCanvas a1) {
    }
    public static void setRtcNativeLibraryLoader(com.ss.bytertc.engine.loader.RTCNativeLibraryLoader a0) {
    }
    public void setVideoCaptureConfig(com.ss.bytertc.engine.video.VideoCaptureConfig a0) {
    }
    public void setVideoEncoderConfig(com.ss.bytertc.engine.VideoEncoderConfig a0) {
    }
    public void setVideoOrientation(com.ss.bytertc.engine.data.VideoOrientation a0) {
    }
    public void setVideoSourceType(com.ss.bytertc.engine.data.StreamIndex a0, com.ss.bytertc.engine.data.VideoSourceType a1) {
    }
    public void setVoiceReverbType(com.ss.bytertc.engine.type.VoiceReverbType a0) {
    }
    public void startAudioCapture() {
    }
    public void startPlayPublicStream(String a0) {
    }
    public void stopAudioCapture() {
    }
    public void stopPlayPublicStream(String a0) {
    }
    public void setAudioAlignmentProperty(com.ss.bytertc.engine.data.RemoteStreamKey a0, com.ss.bytertc.engine.data.AudioAlignmentMode a1) {
    }
    public void setAudioContentType(com.ss.bytertc.engine.data.StreamIndex a0, com.ss.bytertc.engine.data.AudioContentTypeConfig a1) {
    }
    public void setAudioEncodeConfig(com.ss.bytertc.engine.data.StreamIndex a0, com.ss.bytertc.engine.data.AudioEncodeConfig a1) {
    }
    public void setAudioScene(com.ss.bytertc.engine.type.AudioSceneType a0) {
    }
    public void setBusinessId(String a0) {
    }
    public void setCaptureVolume(int a0) {
    }
    public void setEarMonitorVolume(int a0) {
    }
    public void setPlaybackVolume(int a0) {
    }
    public void setRuntimeParameters(org.json.JSONObject a0) {
    }
    public int startFileRecording(com.ss.bytertc.engine.data.StreamIndex a0, com.ss.bytertc.engine.data.RecordingConfig a1, com.ss.bytertc.engine.type.RecordingType a2) {
        return 0;
    }
    public int stopFileRecording(com.ss.bytertc.engine.data.StreamIndex a0) {
        return 0;
    }
}
