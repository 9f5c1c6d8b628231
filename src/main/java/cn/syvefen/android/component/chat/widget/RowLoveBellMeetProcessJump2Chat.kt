/*
 * Function object that posts, on the event bus, an ActionState with enabled and visible set to
 * false. Its callback is a SupplyJumpTask carrying the stored SupplyData. The companion exposes
 * startChat, which passes through startChatChecked to RowLoveBellMeet.jumpToChat.
 */
package cn.syvefen.android.component.chat.widget

import app.eventbus.EventBusHelper
import app.model3.ActionState
import cn.syvefen.android.component.chat.bean.SupplyData

class RowLoveBellMeetProcessJump2Chat(
    private val meet: RowLoveBellMeet,
    private val supplyData: SupplyData,
) : () -> Unit {
    override fun invoke() {
        EventBusHelper.post(ActionState(false).apply {
            enabled = false
            visible = false
            // The SupplyJumpTask receives null as its first argument and the SupplyData this
            // object was built with.
            callback = SupplyJumpTask(null, supplyData)
        })
    }

    companion object {
        @JvmStatic
        private fun startChatChecked(meet: RowLoveBellMeet, supplyData: SupplyData) {
            RowLoveBellMeet.jumpToChat(meet, supplyData)
        }

        /**
         * startChat is the public entry point; startChatChecked stays private to the companion.
         */
        @JvmStatic
        fun startChat(meet: RowLoveBellMeet, supplyData: SupplyData) {
            startChatChecked(meet, supplyData)
        }
    }
}
