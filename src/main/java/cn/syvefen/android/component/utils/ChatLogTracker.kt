/*
 * Sends chat events to the analytics service and to the CHAT-LOG log. It also keeps a per-user
 * conversation count in the default MMKV store, and reports an error event when a stored count
 * falls to zero.
 */
package cn.syvefen.android.component.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.insight.log.core.SLogHolder
import com.tencent.mmkv.MMKV
import app.profile.UserSession

object ChatLogTracker {

    @JvmStatic
    fun trackEvent(eventName: String?, params: HashMap<String, Any>?) {
        RingAnalyticsV2.getInstance().onEvent("pef", eventName, params)
        SLogHolder.instance.i("CHAT-LOG", eventName + params.toString())
    }

    @JvmStatic
    fun logInfo(message: String?) {
        SLogHolder.instance.i("CHAT-LOG", message)
    }

    @JvmStatic
    fun saveConversationCount(currentCount: Int) {
        val oldCount = MMKV.defaultMMKV().getInt(
            "USER_CONVERSATIONS_${UserSession.getCurrentUserId()}",
            -1
        )
        // The new count is stored before the check below, so the next call compares against this
        // value.
        MMKV.defaultMMKV().putInt(
            "USER_CONVERSATIONS_${UserSession.getCurrentUserId()}",
            currentCount
        )
        // An event is sent only when a count was stored before (-1 is the missing-key default) and
        // the new count is 0. For example, old 12 and new 0 sends an event with oldCount 12.
        if (oldCount == -1 || currentCount != 0) {
            return
        }
        val params = HashMap<String, Any>()
        params["oldCount"] = oldCount;
        RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_get_conversation_error", params)
    }
}
