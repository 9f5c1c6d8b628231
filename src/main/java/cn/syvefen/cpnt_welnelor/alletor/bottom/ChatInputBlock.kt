/*
 * Routes three block messages for the room's chat input. Ready IM messages go straight into
 * MessagePool, and rich text goes through sendMsg on the UI thread. sendMsg spends one message
 * quota, builds an IM message with the sender's consume level and bubble key, sends it, bumps the
 * driver's IM count and queues the message in MessagePool for local display. A mention request
 * opens ChatRoomInputDialog with that user, and the dialog's show and dismiss callbacks come back
 * as keyboard messages. When a follow-up quota check fails after a send, a wait flag is set on
 * MyInfoInRoom and a timer clears it one second later.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.bean.RichRoomTextBean
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.consumeMessageQuota
import cn.syvefen.cpnt_welnelor.alletor.dialog.ChatRoomInputDialog
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.left.MessagePool
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.lib.widget.toast.ToastPresenter
import im.ChatMessage2

/**
 * 聊天室输入框模块
 *
 */
class ChatInputBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {
    /**
     * Only these three message types reach onReceiveMessage; any other type returns false.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return when (msgType) {
            BlockMessage.MSG_SEND_MSG,//给房间内的人发消息
            BlockMessage.MSG_AT_USER, //唤起输入框并@对应用户
            BlockMessage.TURTLE_SOUP_CLUE_MSG, //发送海龟汤游戏线索
                -> {
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * In friendly status only a prompt toast is shown. Otherwise, when canShowDialog allows
         * it, a new input dialog is built on the block's data bus with the user to mention. Its
         * show callback sends MSG_KEYBOARD_SHOW with the scroll height and its dismiss callback
         * sends MSG_KEYBOARD_HIDE, so other blocks learn the keyboard state.
         */
        private fun showInputDialog(inputBlock: ChatInputBlock, roomUser: RoomUser) {
            if (inputBlock.isFriendlyStatus()) {
                ToastPresenter.showString(inputBlock.blockContainer.context.getString(R.string.c_vp_friendly_prompt))
                return
            }
            if (inputBlock.canShowDialog()) {
                val dialog = ChatRoomInputDialog.newInstance(inputBlock.blockContainer.dataBus)
                dialog.setMentionUser(roomUser)
                dialog.setInputCallback(object : ChatRoomInputDialog.InputActionCallback {
                    override fun onDialogShow(scrollHeight: Int?) {
                        inputBlock.sendMessage(BlockMessage.MSG_KEYBOARD_SHOW, scrollHeight)
                    }

                    override fun onDialogDismiss() {
                        inputBlock.sendMessage(BlockMessage.MSG_KEYBOARD_HIDE)
                    }
                })
                dialog.show(inputBlock.fragmentManager)
            }
        }

        /**
         * Static entry point called from the posted Runnable, so the quota check and send in
         * sendMsg run on the UI thread.
         */
        private fun sendRichText(inputBlock: ChatInputBlock, richText: RichRoomTextBean, isClue: Boolean) {
            inputBlock.sendMsg(richText, isClue)
        }

        /**
         * Runs 1000 ms after sendMsg raised the wait flag. It clears sendMsgNeedWait and sets the
         * room's msgLimit to 3. Each step is skipped when its block data is absent from the
         * container.
         */
        private fun resetSendWait(inputBlock: ChatInputBlock) {
            val myInfoInRoom = inputBlock.getX<MyInfoInRoom>(RoomBlocks.myInfoInRoomBlock)
            myInfoInRoom?.sendMsgNeedWait = false
            val roomLimitConfig = inputBlock.getX<RoomLimitConfig>(RoomBlocks.roomLimitConfigBlock)
            roomLimitConfig?.msgLimit = 3
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, msgData: Any?) {
        when (msgType) {
            BlockMessage.MSG_SEND_MSG -> onSendMessage(msgData)
            BlockMessage.MSG_AT_USER -> {
                // A null user ends handling without opening the dialog.
                val roomUser = msgData as RoomUser?
                if (roomUser == null) return
                val inputBlock = this
                runOnUIThread(Runnable { showInputDialog(inputBlock, roomUser) })
            }

            // Clue messages reuse the rich-text path with isClue set, which makes sendMsg mark the
            // outgoing message as type 185.
            BlockMessage.TURTLE_SOUP_CLUE_MSG -> onSendMessage(msgData, true)
            else -> {}
        }
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    /**
     * A ready ChatMessage2 is queued into MessagePool with no quota check. Any other payload is
     * cast to RichRoomTextBean, returns early when null, and is then sent through sendMsg on the
     * UI thread.
     */
    private fun onSendMessage(realMsg: Any?, isClue: Boolean = false) {
        val inputBlock = this // 利用其内部作用域的特点，将this保存
        if (realMsg is ChatMessage2) {
            MessagePool.offerMessage(getAlleTorDriver(inputBlock.blockContainer.dataBus), realMsg)
        } else {
            val richText = realMsg as RichRoomTextBean? ?: return
            runOnUIThread(Runnable { sendRichText(inputBlock, richText, isClue) })
        }
    }

    /**
     * 发送聊天
     */
    private fun sendMsg(richText: RichRoomTextBean, isClue: Boolean = false) {
        // Sending goes ahead only when consumeMessageQuota grants a unit; otherwise the warning
        // toast below is shown and nothing is sent or queued.
        if (blockContainer.consumeMessageQuota()) {
            val level = blockContainer.myInfoInRoom.consumeLevel
            // The consume level is passed as a string. The bubble key comes from the driver's
            // level model for that level, and falls back to an empty string when the driver or the
            // model is missing.
            val message = RoomImUtil.buildChatRoomAtMessage(getAlleTorDriver(blockContainer.dataBus),
                    richText,
                    level.toString() + "",
                    getAlleTorDriver(blockContainer.dataBus)?.let { it.getLevelRealModel(level) }?.roomBubbleKey ?: "")
            // Clue messages get type 185, clue_status "0" and the current game start id from
            // RoomInfo; these puts are skipped when extMap is null.
            if (isClue) {
                message.type = 185
                message.extMap?.put("clue_status", "0")
                message.extMap?.put("gameId", getAlleTorDriver(blockContainer.dataBus)?.getX<RoomInfo>(RoomBlocks.roomInfoBlock)?.curGameStartId)
            }
            RoomImUtil.sendIfValid(message)
            // imMsgCount is increased once per message sent here; nothing happens when no driver
            // is on the data bus.
            getAlleTorDriver(blockContainer.dataBus)?.let { it.imMsgCount++ }
            // bizExtField is put into extMap after sendIfValid and right before the local
            // MessagePool copy is queued; a missing value is stored as an empty string.
            message.extMap?.put("bizExtField", getAlleTorDriver(blockContainer.dataBus)?.joinRoomBean?.roomerModel?.bizExtField ?: "")
            MessagePool.offerMessage(getAlleTorDriver(blockContainer.dataBus), message)
            val myInfoInRoomBask = blockContainer.myInfoInRoom
            // The timer is armed only when no wait is already pending and a further quota check
            // fails, so repeated sends inside the one-second window do not queue extra resets.
            if (!myInfoInRoomBask.sendMsgNeedWait && !blockContainer.consumeMessageQuota()) {
                val myInfoInRoom = getX<MyInfoInRoom>(RoomBlocks.myInfoInRoomBlock)
                myInfoInRoom?.sendMsgNeedWait = true
                val inputBlock = this
                runOnUIThread(Runnable { resetSendWait(inputBlock) }, 1000)
            }
        } else {
            toast(context.resources.getString(R.string.c_vp_say_more_too_foolish_warn))
        }
    }


}
