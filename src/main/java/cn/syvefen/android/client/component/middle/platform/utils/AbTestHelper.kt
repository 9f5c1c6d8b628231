package cn.syvefen.android.client.component.middle.platform.utils

import app.abtest.ABTestRegistry
import config.ConfigDefaultProvider

/**
 * the AB test helper
 */
object AbTestHelper {

    // true when experiment "211093" yields variant 'a'
    @JvmStatic
    fun isExperimentEnabled(): Boolean {
        // This fallback is used when the experiment has no assigned value. It will not equal 'a',
        // so the method returns false.
        val defaultValue = ConfigDefaultProvider.getDefault(Char::class)
        return (ABTestRegistry.getValue("211093", Char::class, defaultValue, false) as Char) == 'a'
    }
}
