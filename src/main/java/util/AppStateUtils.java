package util;

import cn.syvefen.lib.basic.manager.AppLifecycleManager;

/** Whether the app is in the background (no activity of it started). */
public class AppStateUtils {

    private AppStateUtils() {
    }

    public static boolean isBackground() {
        return !AppLifecycleManager.getInstance().isForeground();
    }
}
