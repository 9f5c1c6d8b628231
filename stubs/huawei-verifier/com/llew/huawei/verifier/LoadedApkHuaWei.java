// Stand-in for com.llew.huawei.verifier.LoadedApkHuaWei (HuaWeiVerifier library), which patches
// the receiver whitelist check of Huawei devices. The host is no Huawei device: nothing to patch.
package com.llew.huawei.verifier;

import android.app.Application;

public final class LoadedApkHuaWei {
    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Application application) {
    }
}
