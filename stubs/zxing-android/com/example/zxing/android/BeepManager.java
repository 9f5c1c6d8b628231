/*
 * Stand-in for com.example.zxing.android.BeepManager of the bundled zxing-android module (no registry
 * serves it): beeps/vibrates on a successful scan. Nothing plays here; release only marks it stopped.
 */
package com.example.zxing.android;

public final class BeepManager {
    private boolean released;

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
