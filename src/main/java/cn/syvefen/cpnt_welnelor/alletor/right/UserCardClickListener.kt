/*
 * Throttled click listener that hides the soft keyboard and asks the block to show the card of the
 * RoomUser held by the room-user block.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import app.util2.KeyboardUtils2

/**
 * 用户详情点击监听器
 */
class UserCardClickListener(
    private val view: View,
    private val interval: Long,
    private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.lastClickTime >= interval) {
            KeyboardUtils2.hideKeyboard(block.context)
            // The RoomUser itself is the message payload, not a property read from it; a null
            // lookup sends nothing, but the keyboard has already been hidden.
            block.getX<RoomUser>(RoomBlocks.roomUserBlock)?.let {
                block.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, it)
            }
        }
        // Updated for ignored clicks too, so tapping faster than interval keeps the listener
        // blocked.
        view.lastClickTime = currentClickTime
    }
}
