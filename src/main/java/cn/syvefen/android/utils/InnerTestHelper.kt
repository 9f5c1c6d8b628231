/*
 * Returns whether inner-test content should be hidden, which depends on the distribution channel
 * and the app version.
 */
package cn.syvefen.android.utils

import app.context.AppConfig2
import cn.mate.android.config.SConfiger
import app.profile.UserSession

object InnerTestHelper {

    @JvmStatic
    fun isInnerTestHidden(): Boolean {
        var hidden = false
        // Only one distribution channel consults config; every other channel returns false.
        if ("huawei" == UserSession.getChannel()) {
            // The key includes the version name, for example version 2.1.0 reads
            // hide_inner_test_2.1.0, so each release needs its own entry.
            hidden = SConfiger.getBoolean(
                "hide_inner_test_" + AppConfig2.versionName
            )
        }
        return hidden
    }
}
