/*
 * Opens the room's notice board as an H5 page when the block bus delivers MSG_SHOW_NOTICE_DIALOG.
 * onReceiveMessage moves the work to the UI thread, and openRoomBoard builds query parameters from
 * the container's room id and the viewer's role, then passes the resulting board URL to
 * ChatRoomRouter.
 */
package cn.syvefen.cpnt_welnelor.alletor.top

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import web.UrlBuilder

class RoomNoticeBlock (private val blockContainer:Container) : AlleTorBlock(blockContainer) {

    override fun canReceiveMessage(msgType: BlockMessage) = msgType in listOf(
        BlockMessage.MSG_SHOW_NOTICE_DIALOG,
        BlockMessage.MSG_UPDATE_CUSTOM_NOTICE,
        BlockMessage.UPDATE_NOTIFY_OR_ASSISTANT
    )

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only MSG_SHOW_NOTICE_DIALOG has a branch. Every other accepted type goes to the empty else.
     */
    override fun onReceiveMessage(msgType: BlockMessage, any: Any?) {
        when(msgType) {
            BlockMessage.MSG_SHOW_NOTICE_DIALOG -> {
                runOnUIThread {
                    openRoomBoard()
                }
            }
            else -> {}
        }
    }

    private fun openRoomBoard() {
        // When cannotShowDialog is true, the method stops before any URL is built or any page is
        // opened.
        if (cannotShowDialog()) return
        HashMap<String, String>().apply {
            put("roomId", blockContainer.roomId)
            // The role is "1" when the viewer is the owner or a manager and "0" otherwise.
            put("role", blockContainer.isOwnerOrManager().select("1", "0"))
            put("viewport", "cover")
            put("roomType", "1")
            put("pageAlpha", "0")
            ChatRoomRouter.openH5Page(UrlBuilder.buildUrl(Const.H5URL.board, this))
        }
    }
}
