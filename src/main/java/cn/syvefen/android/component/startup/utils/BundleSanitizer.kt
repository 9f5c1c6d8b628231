/*
 * Strips ImMessage values out of a bundle in place and logs one "BugfixBundleHasImMessage" event
 * per removed key, with the key, the value's text and the bundle's class.
 */
package cn.syvefen.android.component.startup.utils

import android.os.BaseBundle
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.msg.ImMessage
import kotlin.jvm.JvmStatic

/**
 * 检测并移除非法ImMessage bundle
 */

object BundleSanitizer {
    @JvmStatic
    fun removeImMessages(bundle: BaseBundle?) {
        if (bundle == null) return

        // The keys are copied to a list first, because removing entries while iterating the live
        // key set would break the iteration.
        bundle.keySet().toList().forEach {
            val item = bundle.get(it)
            if (item is ImMessage) {
                bundle.remove(it)
                RingAnalyticsV2.getInstance().onEvent("pef", "BugfixBundleHasImMessage", hashMapOf(
                    "key" to it,
                    "value" to item.toString(),
                    "type" to bundle.javaClass.toString()
                ))
            }
        }
    }
}
