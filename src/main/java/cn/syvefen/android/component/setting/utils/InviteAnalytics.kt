/*
 * Reports three invite-screen events through the shared RingAnalyticsV2 instance. Each static
 * method builds a new property map and passes it with a fixed event name to onEvent. Only the
 * invite click puts a value in the map, and no state is kept, so the calls can come in any order.
 */
package cn.syvefen.android.component.setting.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

import java.util.HashMap

class InviteAnalytics {
    companion object {
        /**
         * 邀请按钮点击
         * @param phone 电话号码
         */
        @JvmStatic
        fun trackInviteClick(phone: String) {
            val properties: MutableMap<String, Any> = HashMap()
            properties["phone"] = phone
            RingAnalyticsV2.getInstance().onEvent("", "invite_btn_clk", properties)
        }


        /**
         * 输入电话号码按钮点击
         */
        @JvmStatic
        fun trackNumberInputClick() {
            val properties = HashMap<String, Any>()
            RingAnalyticsV2.getInstance().onEvent("", "num_imput_btn_clk", properties)
        }


        /**
         * 邀请记录列表曝光
         */
        @JvmStatic
        fun trackInviteRecordList() {
            val properties = HashMap<String, Any>()
            // Only this event passes "exp" as the first argument; the other two pass an empty
            // string.
            RingAnalyticsV2.getInstance().onEvent("exp", "S_invite_rocord_list_pv", properties)
        }
    }
}
