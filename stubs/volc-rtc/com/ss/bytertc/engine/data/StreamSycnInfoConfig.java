package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class StreamSycnInfoConfig {
    public StreamIndex streamIndex;
    public int repeatCount;
    public SyncInfoStreamType streamType;

    public StreamSycnInfoConfig(StreamIndex streamIndex, int repeatCount, SyncInfoStreamType streamType) {
        this.streamIndex = streamIndex;
        this.repeatCount = repeatCount;
        this.streamType = streamType;
    }

    public enum SyncInfoStreamType {
        SYNC_INFO_STREAM_TYPE_AUDIO
    }
}
