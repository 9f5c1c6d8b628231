/*
 * Drives the gift combo track in the room view from block messages. A play message adds a combo
 * event to the track. A stop message clears the track and then asks for the full screen animation
 * to stop. The view is touched only inside runOnUIThread.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.GiftComboTrackView
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent

class GiftComboAnimBlock(
    private val blockContainer: Container
): AlleTorBlock(blockContainer) {

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_PLAY_GIFT_COMBO_ANIM || msgType == BlockMessage.MSG_STOP_GIFT_COMBO_ANIM
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when(msgType) {
            BlockMessage.MSG_PLAY_GIFT_COMBO_ANIM -> {
                // Null data ends handling here, and data of another type fails the cast.
                val event = data as ChatRoomHeartFeltGiftEvent? ?: return
                runOnUIThread {
                    rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack)?.addGiftCombo(event)
                }
            }
            BlockMessage.MSG_STOP_GIFT_COMBO_ANIM -> {
                runOnUIThread {
                    rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack)?.clearCombo()
                    // Sent after clearing, inside the same UI-thread task, so the track is empty
                    // before the stop request goes out.
                    sendMessage(BlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF)
                }
            }
            else -> {
            }
        }
    }
}
