// Stand-in for the Getui GS SDK (com.getui.gs, no registry serves it): no push service here, so no client id.
package com.getui.gs.sdk;

import android.content.Context;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** Empty until the push service has registered this device, which never happens here. */
    public String getGtcid(Context context) {
        return "";
    }
}
