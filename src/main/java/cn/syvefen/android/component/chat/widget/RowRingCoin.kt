/*
 * An open dual chat item that can only be created through its protected constructor. It declares
 * the four BaseChatDualItem overrides for the send and receive layouts and their content binding.
 * It also holds a protected nested ViewHolder built on AbsChatDualItem.ViewHolder.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import cn.syvefen.imlib.msg.ImMessage

open class RowRingCoin protected constructor() : BaseChatDualItem(0, null, null) {

    override fun getSendLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindReceiveContent(holder: AbsChatDualItem.ReceiveViewHolder?, item: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        throw AbstractMethodError()
    }

    override fun bindSendContent(holder: AbsChatDualItem.SendViewHolder?, item: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        throw AbstractMethodError()
    }

    override fun getReceiveLayoutId(): Int {
        throw AbstractMethodError()
    }

    protected class ViewHolder protected constructor() : AbsChatDualItem.ViewHolder(requireNotNull<View>(null) { "itemView may not be null" })
}
