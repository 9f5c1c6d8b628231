/* Stand-in for the GeTui push SDK's GTServiceManager (com.igexin.sdk), which is not served by a registry. */
package com.igexin.sdk;

import android.app.Activity;

/**
 * Takes the SDK's keep-alive activities. There is no push service here, so an activity handed
 * over is closed at once.
 */
public class GTServiceManager {

    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
