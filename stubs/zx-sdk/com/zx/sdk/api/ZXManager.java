// Stand-in for com.zx.sdk.api.ZXManager (the ZX device-identity SDK started after login). The SDK is
// not rebuilt here: init does nothing and the service counts as not available.
package com.zx.sdk.api;

import android.content.Context;

public class ZXManager {
    public static void init(Context context) {
    }
}
