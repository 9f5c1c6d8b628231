/*
 * Navigates to the avatar loading route with scene "3", then logs a click analytics event with an
 * empty parameter map.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.android.component.SoulRouter

object GreenHandLoadingAction : kotlin.Function0<Unit> {
    override fun invoke() {
        SoulRouter.getInstance().build("/avatar/loading")
            .withString("scene", "3")
            .navigate()
        RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Guide_Quick_ptoa_click", mutableMapOf<String, Any>().also {
        })
    }
}
