package cn.quadavan.baseutility.fingerprint;

import android.content.Context;

/**
 * Stand-in for the native device fingerprint service. It collects nothing: start ends at once
 * (state 0, done) and calls back.
 */
public final class FingerService {

    /** Below 0 while a fingerprint is being taken. */
    public static volatile int state = 0;

    private FingerService() {
    }

    public static void start(Context context, String appName, String appId, String channel, String extraInfo,
                             Runnable onFinish) {
        state = 0;
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
