package cn.syvefen.cpnt_welnelor.alletor.common

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomMode

/**
 * Keeps the room's [RoomInfo] (RoomBlocks.roomInfoBlock) in step with the room's play type: when
 * RoomModeController reports a switch (MSG_SWITCH_PLAY_TYPE with the pair (previous, current)),
 * the current game id and the mode-open flag follow the new type, and switching back to the
 * default type leaves the game layout mode (NORMAL, no game room, not started).
 */
class RoomInfoBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_SWITCH_PLAY_TYPE
    }

    override fun onReceiveMessage(msgType: BlockMessage, msgData: Any?) {
        when (msgType) {
            BlockMessage.MSG_SWITCH_PLAY_TYPE -> {
                val types = msgData as? Pair<*, *> ?: return
                val lastPlayType = types.first as? Int
                val curPlayType = types.second as? Int
                applyPlayType(lastPlayType, curPlayType)
            }
            else -> {}
        }
    }

    private fun applyPlayType(lastPlayType: Int?, curPlayType: Int?) {
        // Without a RoomInfo (before the join result is stored) there is nothing to update.
        val roomInfo = blockContainer.getX<RoomInfo>(RoomBlocks.roomInfoBlock) ?: return
        alleTorInfo("RoomInfoBlock", "play type $lastPlayType -> $curPlayType")
        if (curPlayType == null || curPlayType == PlayModeType.Default.id) {
            roomInfo.curGameId = ""
            roomInfo.curGameStartId = ""
            roomInfo.gameRoomId = ""
            roomInfo.curModeOpen = false
            roomInfo.curModeStart = false
            roomInfo.roomMode = RoomMode.NORMAL
        } else {
            roomInfo.curGameId = curPlayType.toString()
            roomInfo.curModeOpen = true
        }
    }
}
