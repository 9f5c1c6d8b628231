/*
 * Stand-in for com.example.zxing.android.CaptureActivityHandler of the bundled zxing-android module
 * (no registry serves it): the handler that drives preview and decoding. There is no camera here, so
 * restarting the preview does nothing.
 */
package com.example.zxing.android;

public final class CaptureActivityHandler {
    /** Starts a new preview and decode round after a scan was handled. */
    public void restartPreview() {
    }
}
