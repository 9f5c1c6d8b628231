package cn.quadavan.android.starringpower;

import android.view.MotionEvent;

/**
 * Stand-in for the device and behaviour collector of the native "starringpower" bridge. It
 * collects and reports nothing.
 */
public final class InfoGather {

    private InfoGather() {
    }

    public static void start() {
    }

    public static void collect(String scene) {
    }

    public static void setNewUser(boolean newUser) {
    }

    /** Whether the login was a one-click login. */
    public static void m(boolean oneKey) {
    }

    public static void recordTouchEvent(MotionEvent event, String action) {
    }

    /** Call-site check of a sender method. */
    public static void g(String className, String methodName, Class<?>... parameterTypes) {
    }

    public static void stealthTestDiffDeviceReport(String className, String methodName, Class<?>... parameterTypes) {
    }
}
