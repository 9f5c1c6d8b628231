// Stand-in for the OPPO HeyTap push SDK (com.heytap.msp.push, no registry serves it): no OPPO push service here.
package com.heytap.msp.push;

public class HeytapPushManager {
    public static void requestNotificationPermission() {
    }
}
