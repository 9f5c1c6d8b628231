package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class AudioPropertiesConfig {
    public AudioPropertiesConfig(int a0, boolean a1, boolean a2, com.ss.bytertc.engine.data.AudioReportMode a3, float a4) {
    }
    public AudioPropertiesConfig(int a0, boolean a1, boolean a2, com.ss.bytertc.engine.data.AudioReportMode a3, int a4) {
    }
    public com.ss.bytertc.engine.data.AudioPropertiesMode audioReportMode;
}
