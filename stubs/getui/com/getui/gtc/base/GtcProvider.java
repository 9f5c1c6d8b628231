// Stand-in for the Getui GTC base SDK (com.getui.gtc, no registry serves it): keeps the context it is given.
package com.getui.gtc.base;

import android.content.Context;

public class GtcProvider {
    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context context() {
        return context;
    }
}
