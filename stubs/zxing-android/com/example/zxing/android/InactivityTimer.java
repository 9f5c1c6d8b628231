/*
 * Stand-in for com.example.zxing.android.InactivityTimer of the bundled zxing-android module (no
 * registry serves it): finishes the scan screen after a long idle time. No timer runs here; release
 * only marks it stopped.
 */
package com.example.zxing.android;

public final class InactivityTimer {
    private boolean released;

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
