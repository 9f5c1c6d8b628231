/*
 * Picks one INotchScreen implementation, once, when the eager singleton is built, and forwards
 * applyDisplayInNotch to it. API 28 and up uses NotchScreenApi28. API 26 and 27 choose a vendor
 * implementation from the OSUtils manufacturer checks. Any other device gets null, which makes
 * applyDisplayInNotch a no-op.
 */
package cn.syvefen.lib.basic.utils.notchlib;

import android.app.Activity;
import android.os.Build;

import cn.syvefen.lib.basic.utils.OSUtils;
import notch.NotchScreenApi28;
import notch.NotchScreenVendorA;
import notch.NotchScreenVendorB;
import notch.NotchScreenVendorC;

public class NotchManager {
    private static final NotchManager INSTANCE = new NotchManager();
    /**
     * Fixed for the life of the process; null when no implementation fits.
     */
    private final INotchScreen screen;

    private NotchManager() {
        screen = createNotchScreen();
    }

    public static NotchManager getInstance() {
        return INSTANCE;
    }

    private INotchScreen createNotchScreen() {
        final int sdkVersion = Build.VERSION.SDK_INT;
        final INotchScreen screen;
        if (sdkVersion >= Build.VERSION_CODES.P) {
            screen = new NotchScreenApi28();
        } else if (sdkVersion >= Build.VERSION_CODES.O) {
            // The checks run in this order, so the first match wins. Two of the vendor checks
            // share NotchScreenVendorA.
            if (OSUtils.isOppo()) {
                screen = new NotchScreenVendorA();
            } else if (OSUtils.isXiaomi()) {
                screen = new NotchScreenVendorC();
            } else if (OSUtils.isVivo()) {
                screen = new NotchScreenVendorA();
            } else if (OSUtils.isHuawei()) {
                screen = new NotchScreenVendorB();
            } else {
                screen = null;
            }
        } else {
            screen = null;
        }
        return screen;
    }

    public void applyDisplayInNotch(Activity activity) {
        final INotchScreen screen = this.screen;
        if (screen != null) {
            screen.setDisplayInNotch(activity);
        }
    }
}
