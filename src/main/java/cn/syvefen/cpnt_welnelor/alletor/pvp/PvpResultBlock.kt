/*
 * Declares a block on the given container that takes no block messages: canReceiveMessage returns
 * false for every type, and onReceiveMessage does nothing.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

class PvpResultBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return false
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
    }
}
