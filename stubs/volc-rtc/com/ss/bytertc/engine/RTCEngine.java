package com.ss.bytertc.engine;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class RTCEngine {
    public static Object setRtcNativeLibraryLoader(com.ss.bytertc.engine.loader.RTCNativeLibraryLoader a0) {
        return null;
    }
}
