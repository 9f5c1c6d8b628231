// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, no registry serves it): no Xiaomi push service here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void setUserAccount(Context context, String userAccount, String category) {
    }
}
