package com.ss.bytertc.engine.type;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class RemoteStreamStats {
    public String uid;
    public RemoteAudioStats audioStats = new RemoteAudioStats();
    public RemoteVideoStats videoStats = new RemoteVideoStats();

    public static class RemoteAudioStats {
        public int quality;
        public int e2eDelay;
        public float audioLossRate;
    }

    public static class RemoteVideoStats {
        public int receivedKBitrate;
    }
}
