/*
 * Non-release builds rethrow a reported error as a RuntimeException; release builds send it to
 * crash reporting and print it.
 */
package app.im3;

import app.im.ImSdkBridge;
import app.imconfig.ConfigManager;

public class ErrorReporter {

    public static void reportError(Throwable e) {
        if (!ConfigManager.getInstance().isRelease()) {
            throw new RuntimeException(e);
        }
        ImSdkBridge.reportCrash(e);
        e.printStackTrace();
    }
}
