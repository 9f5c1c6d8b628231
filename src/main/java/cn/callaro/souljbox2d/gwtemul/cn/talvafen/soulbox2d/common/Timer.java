/*
 * Stores a start time read from a native clock, set at construction and on every reset.
 */
package cn.callaro.souljbox2d.gwtemul.cn.talvafen.soulbox2d.common;

public class Timer {

    private double startTime;

    public Timer() {
        reset();
    }

    public void reset() {
        startTime = now();
    }

    private static native double now();
}
