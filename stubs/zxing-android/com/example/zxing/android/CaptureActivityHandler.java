/*
 * Stand-in for com.example.zxing.android.CaptureActivityHandler of the bundled zxing-android module
 * (no registry serves it): the handler that drives preview and decoding. There is no camera here, so
 * restarting the preview only counts the restarts.
 */
package com.example.zxing.android;

public final class CaptureActivityHandler {
    private int restarts;

    /** Starts a new preview and decode round after a scan was handled. */
    public void restartPreview() {
        restarts++;
    }

    public int getRestartCount() {
        return restarts;
    }
}
