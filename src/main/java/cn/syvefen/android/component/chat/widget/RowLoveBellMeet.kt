/*
 * A single-item chat row with its own nested ViewHolder, built on AbsScreenshotItem.ViewHolder.
 * The companion's static jumpToChat takes the row and a SupplyData.
 * RowLoveBellMeetProcessJump2Chat reaches it through startChat and startChatChecked.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import cn.syvefen.android.component.chat.bean.SupplyData
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib_input.view.AbsScreenshotItem

class RowLoveBellMeet : BaseChatSingleItem<RowLoveBellMeet.ViewHolder>() {

    override fun bindContent(holder: ViewHolder, message: ImMessage, position: Int, payloads: MutableList<Any>) {
        throw AbstractMethodError()
    }

    override fun getContentLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onCreateViewHolder(itemView: View?): ViewHolder {
        throw AbstractMethodError()
    }

    class ViewHolder protected constructor() : AbsScreenshotItem.ViewHolder(requireNotNull<View>(null) { "itemView may not be null" })

    companion object {
        // @JvmStatic also exposes jumpToChat as a static method on RowLoveBellMeet for Java
        // callers.
        @JvmStatic
        fun jumpToChat(meet: RowLoveBellMeet, data: SupplyData) {
            throw NullPointerException()
        }
    }
}
