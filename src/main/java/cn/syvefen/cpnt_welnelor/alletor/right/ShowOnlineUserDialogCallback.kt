/*
 * Function object used as the pick callback of the online-users dialog. It dismisses the dialog
 * and, 100 ms later, has the block send an at-user message for the picked user.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.os.Handler
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.alletor.dialog.OnlineUsersDialog
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

/**
 * 更多在线用户弹窗点击意图回调实现
 */
internal class ShowOnlineUserDialogCallback(
    private val dialog: OnlineUsersDialog,
    private val block: UserListBlock
) :
    (RoomUser?) -> Unit {
    /**
     * A null user is still forwarded, so MSG_AT_USER can carry null. Handler() posts to the looper
     * of the thread that invokes this callback.
     */
    override fun invoke(user: RoomUser?) {
        dialog.dismiss()

        // 关闭弹窗后延迟发送@用户消息
        Handler().postDelayed({ mentionUser(block, user) }, 100)
    }

    /**
     * Takes block as a parameter even though the same instance is held in the field.
     */
    private fun mentionUser(block: UserListBlock, user: RoomUser?) {
        block.sendMessage(BlockMessage.MSG_AT_USER, user)
    }
}
