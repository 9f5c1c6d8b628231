package com.ss.bytertc.engine.utils;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class LogUtil {
    public static void i(String a0, String a1) {
    }
    public static class LogLevel {
    }
}
