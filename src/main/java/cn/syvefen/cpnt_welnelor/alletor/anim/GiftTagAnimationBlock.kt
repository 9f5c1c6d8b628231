/*
 * Shows a gift tag animation for each MSG_GIFT_BUY_TAG message whose data is a GiftSendTagInfo,
 * unless the user's room info forbids playing animations. The layout is looked up from the root
 * view each time and released when the block is destroyed.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.GiftSendTagInfo
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.GiftTagAnimLayout

class GiftTagAnimationBlock(private val blockContainer: Container): AlleTorBlock(blockContainer) {

    private fun playGiftTag(info:GiftSendTagInfo) {
        // Checked on the calling thread before posting, so a blocked message never reaches the UI
        // thread.
        if (!blockContainer.myInfoInRoom.canPlayAnim) return
        runOnUIThread {
            rootView.findViewById<GiftTagAnimLayout>(R.id.enterMsgRootGiftTag)?.showGiftTag(info)
        }
    }

     override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_GIFT_BUY_TAG
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the parent's onDestroy, and does nothing when the layout is not in the view
        // tree.
        rootView.findViewById<GiftTagAnimLayout>(R.id.enterMsgRootGiftTag)?.release()
    }

     override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_GIFT_BUY_TAG -> {
                (data as GiftSendTagInfo?)?.run {
                    playGiftTag(this)
                }
            }
            else -> {
            }
        }
    }

    companion object {
        const val TAG = "WelneLor_GiftTagAnimation"
    }
}
