/*
 * Throttled click listener that hides the soft keyboard and asks the block to show the user card
 * of the host from the speed-match block.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import app.util2.KeyboardUtils2

class SpeedMatchCardClickListener(
    private val view: View,
    private val interval: Long,
    private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.lastClickTime >= interval) {
            KeyboardUtils2.hideKeyboard(block.context)
            // A null lookup sends nothing. When hostModel is not a RoomUser, as? turns it into
            // null, and MSG_SHOW_USER_CARD is still sent with a null payload.
            block.getX(RoomBlocks.speedMatchBlock)?.let {
                block.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, it.hostModel as? RoomUser)
            }
        }
        // The click time is stored on the passed view even when the click was throttled.
        view.lastClickTime = currentClickTime
    }
}
