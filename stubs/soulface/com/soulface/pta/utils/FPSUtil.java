package com.soulface.pta.utils;

/**
 * Stand-in for the avatar SDK's frame-rate helper (com.soulface.pta.utils.FPSUtil): fps() measures
 * the rate of its own calls over the last second; limit() sleeps so that its calls come no faster
 * than the cap (30 per second).
 */
public class FPSUtil {

    private static final long LIMIT_FRAME_NANOS = 1_000_000_000L / 30;
    private static long windowStart;
    private static int windowFrames;
    private static double lastFps;
    private long lastFrameNanos;

    public static synchronized double fps() {
        long now = System.nanoTime();
        if (windowStart == 0) {
            windowStart = now;
        }
        windowFrames++;
        long elapsed = now - windowStart;
        if (elapsed >= 1_000_000_000L) {
            lastFps = windowFrames * 1_000_000_000d / elapsed;
            windowStart = now;
            windowFrames = 0;
        }
        return lastFps;
    }

    public void limit() {
        long now = System.nanoTime();
        if (lastFrameNanos != 0) {
            long wait = LIMIT_FRAME_NANOS - (now - lastFrameNanos);
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                now = System.nanoTime();
            }
        }
        lastFrameNanos = now;
    }

    public void resetLimit() {
        lastFrameNanos = 0;
    }
}
