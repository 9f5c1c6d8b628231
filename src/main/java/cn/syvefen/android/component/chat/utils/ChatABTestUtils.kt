/*
 * Answers chat feature-flag questions by reading values from ABTestManager by key and comparing
 * them with variant letters, or by parsing one JSON value into ABGson for a time setting. No state
 * is held here, so each call reads the manager again.
 */
package cn.syvefen.android.component.chat.utils

import app.abtest.ABTestManager
import cn.syvefen.android.lib.common.utils.GsonTool
import java.io.Serializable

object ChatABTestUtils {

    data class ABGson(val time: Int) : Serializable

    @JvmStatic
    fun isGroupVariantA(): Boolean =
        ABTestManager.getValue<Char>("211302") == 'a'

    /**
     * Falls back to 0 whenever jsonToEntity yields null, so callers always get an Int.
     */
    @JvmStatic
    fun getTimeConfig(): Int =
        GsonTool.jsonToEntity(
            ABTestManager.getValue<String>(
                "211285"
            ), ABGson::class.java
        )?.time ?: 0

    @JvmStatic
    fun isSceneVariantAOrB(): Boolean =
        ABTestManager.getValue<Char>("210758") == 'a' || ABTestManager.getValue<Char>("210758") == 'b'

    @JvmStatic
    fun isPageVariantA(): Boolean {
        val page = ABTestManager.getValue<Char>("210732")
        return page == 'a'
    }

    @JvmStatic
    fun isPushVariantB(): Boolean {
        val push = ABTestManager.getValue<Char>("210970")
        return push == 'b'
    }

    /**
     * Reads the same key as isPushVariantB, so the two never both return true.
     */
    @JvmStatic
    fun isPushVariantA(): Boolean {
        val push = ABTestManager.getValue<Char>("210970")
        return push == 'a'
    }
}
