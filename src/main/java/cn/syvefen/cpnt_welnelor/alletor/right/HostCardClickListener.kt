/*
 * Throttled click listener that hides the soft keyboard and then asks the block, through
 * MSG_SHOW_USER_CARD, to show the card of the owner held by the room-owner block.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner
import app.util2.KeyboardUtils2

/**
 * 房主卡片点击监听器
 */
class HostCardClickListener(
    private val view: View,
    private val interval: Long,
    private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.lastClickTime >= interval) {
            // The keyboard is hidden on every accepted click, even when the owner lookup below
            // finds nothing.
            KeyboardUtils2.hideKeyboard(block.context)
            // When the roomOwnerBlock lookup returns null, no message is sent, although the click
            // time is still recorded below.
            block.getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.let {
                block.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, it.owner)
            }
        }
        view.lastClickTime = currentClickTime
    }
}
