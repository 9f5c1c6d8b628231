/*
 * One-argument function object that reports its string as the "value" parameter of a "pef"
 * "App_ABInterfaceCall" analytics event.
 */
package cn.syvefen.android.component.startup.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import kotlin.jvm.internal.Lambda

internal object TaskAppHelperInitABTest4 : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        RingAnalyticsV2.getInstance()
            .onEvent(
                "pef", "App_ABInterfaceCall",
                mapOf("value" to p1)
            )
    }

}
