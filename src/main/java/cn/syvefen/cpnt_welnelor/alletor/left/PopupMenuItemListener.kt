/*
 * Dispatches popup menu choices for one chat message by the item's integer tag. Tag 0 copies the
 * text of type-9999 messages and otherwise reports the sender, tag 1 reports the sender, and tag 2
 * sends an @-user block message built from the sender's id and the extMap nickName.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import android.view.View
import cn.melvono.lib.ring_view.popup.PopupMenu
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import app.util2.ClipboardUtils

class PopupMenuItemListener(
    private val message: CommonMessage,
    private val block: MsgListBlock,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(v: View, item: PopupMenu.MenuItem2, i: Int) {
        // Message type 9999 carries its own text content
        when (item.tag) {
            0 -> {
                if (message.type == 9999) {
                    ClipboardUtils.copyText(block.context, message.content ?: "")
                } else {
                    block.jumpToReport(message.userId, "")
                }
            }
            1 -> {
                val targetUserId = message.userId
                // For type 9999 the message content is passed to the report as the nickname; other
                // types pass an empty string.
                val nickname = if (message.type == 9999) (message.content ?: "") else ""
                block.jumpToReport(targetUserId, nickname)
            }
            2 -> block.sendMessage(BlockMessage.MSG_AT_USER, RoomUser().also {
                it.userId = message.userId
                // A missing extMap or nickName key gives an empty nickname.
                it.nickName = message.extMap?.get("nickName") ?: ""
            })
        }
    }

    /**
     * The text-list overload does nothing.
     */
    override fun onMenuItemClick(v: View, textList: MutableList<String>) = Unit
}
