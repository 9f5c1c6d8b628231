/*
 * Runs the native NativeUtil.gotHookMiuiEgl call at most once per process. It runs only on builds
 * whose fingerprint contains one of the listed substrings, and reports the result to analytics and
 * crash info.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.os.Build
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil

object MiuiEglChecker {
    private var hooked = false

    fun checkMiuiEglHook() {
        if (hooked) {
            return
        }
        // The flag is set before the fingerprint test, so later calls return immediately even on
        // builds that do not need the hook.
        hooked = true

        val isHookRequired = Build.FINGERPRINT.run {
            contains("Redmi/ares/ares:12/SP1A.210812.016/V13.0")
                    || contains("Redmi/chopin/chopin:12/SP1A.210812.016/V13.0")
                    || contains("RP1A.200720.011")
        }

        if (!isHookRequired) {
            return
        }

        CrashInfoCollectUtil.addInfo("miuiEgl", "start")
        val ret = NativeUtil.gotHookMiuiEgl().toString()
        RingAnalyticsV2.getInstance().onEvent(
            "pef",
            "miui_egl_hook",
            mapOf("Result" to ret)
        )
        // Crash info gets "start" before the native call. The result string is added under the
        // same key only when it is "0".
        if (ret != "0") {
            return
        }
        CrashInfoCollectUtil.addInfo("miuiEgl", ret)
    }
}
