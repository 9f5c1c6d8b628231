package io.agora.rtc2;

/**
 * Stand-in for the Agora RTC SDK (io.agora.rtc2) engine event handler: the callbacks the engine
 * makes and the statistics types they carry. Every callback does nothing here; the stand-in
 * RtcEngine calls the ones its local actions cause (joining, leaving, mixing state).
 */
public abstract class IRtcEngineEventHandler {

    /** Call statistics handed over when a channel is left. */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    /** Volume of one speaker (uid 0 is the local user). */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    /** Audio statistics of a remote user. */
    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int audioLossRate;
    }

    /** Audio statistics of the local user. */
    public static class LocalAudioStats {
        public int numChannels;
        public int sentSampleRate;
        public int sentBitrate;
    }

    /** Video statistics of a remote user. */
    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int receivedBitrate;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRequestToken() {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }
}
