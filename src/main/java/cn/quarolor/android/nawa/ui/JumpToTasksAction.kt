/*
 * Opens a fixed deep-link route to the tasks page, then logs a "jump_tasks" click event. It
 * returns null to satisfy Function0<Void?>.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.android.component.SoulRouter

object JumpToTasksAction : kotlin.Function0<Void?> {
    override fun invoke(): Void? {
        SoulRouter.getInstance().build("anotherworld://ul.app.example/flutter/container?flutterPageId=scout_star_mission_main")
            .navigate()
        RingAnalyticsV2.getInstance().onEvent("clk", "jump_tasks", mutableMapOf<String, Any>().also {
        })
        return null
    }
}
