/*
 * Handles a tap on the receptionist levitate card by navigating, closing window 1901, and then
 * logging a click event for server pushes. Navigation goes to the route URL when there is one;
 * otherwise it opens the receptionist chat page with the encrypted target id and source "5".
 */
package cn.syvefen.android.component.chat.anotherworld.global

import android.text.TextUtils
import cn.syvefen.android.component.chat.anotherworld.global.ReceptionistLevitate.Companion.getPushTraceId
import cn.syvefen.android.component.chat.anotherworld.global.ReceptionistLevitate.Companion.getPushType
import cn.syvefen.android.component.chat.anotherworld.global.ReceptionistLevitate.Companion.getRouteUrl
import cn.syvefen.android.component.chat.anotherworld.global.ReceptionistLevitate.Companion.getTuidEcpt
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.android.component.SoulRouter
import app.levitate.LevitateWindowManager
import app.profile.UserSession
import java.util.HashMap

class ReceptionistLevitateOnCreate3(receptionistLevitate: ReceptionistLevitate?) {
    val ReceptionistLevitateOnCreate3 = fun() {
        if (!TextUtils.isEmpty(receptionistLevitate.getRouteUrl())) {
            SoulRouter.instance().build(receptionistLevitate.getRouteUrl())
                .navigate()
        } else {
            // Reached when getRouteUrl returns null or an empty string.
            SoulRouter.instance().build("/chat/receptionistChatPage")
                .withString("tuidEcpt", UserSession.encryptUserIdValue(receptionistLevitate.getTuidEcpt()))
                .withString("source", "5")
                .navigate()
        }
        //关闭悬浮窗
        LevitateWindowManager.getWindow(1901).dismiss()
        //服务端推送的事件进行埋点
        if (!TextUtils.isEmpty(receptionistLevitate.getPushType())) {
            val map = HashMap<String, Any?>()
            map["push_tracid"] = receptionistLevitate.getPushTraceId()
            // popup_type is 2 for YSJ_FOLLOW and 1 for either notice type; any other non-empty
            // push type still logs the event with push_tracid but no popup_type.
            if (receptionistLevitate.getPushType() == "YSJ_FOLLOW") {
                map["popup_type"] = 2
            } else if (receptionistLevitate.getPushType() == "SOUL_SYSTEM_NOTICE") {
                map["popup_type"] = 1
            } else if (receptionistLevitate.getPushType() == "WEST_OPERATE_SYSTEM_NOTICE") {
                map["popup_type"] = 1
            }
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "activity_push_clk", map)
        }
    }

}
