/*
 * Handles a tap on the @-me tip: after a time-based debounce, it records the targeted message's id
 * as read and scrolls the message list to that message. Read ids live in an AtMeMessageRead stored
 * under RoomBlocks.atMeMessageReadBlock, and each click provides a new instance rather than
 * changing the old one. An accepted click also hides the tip view, turns on autoScroll and resets
 * newMsgCount.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.left.adapter.MessageItem
import cn.syvefen.cpnt_welnelor.ui.chatroom.AtMeMessageRead
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class AtMeClickListener(
    private val target: View,
    private val interval: Long,
    private val block: MsgListBlock,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        // Checkable targets bypass the debounce; otherwise a click counts only when more than
        // interval ms have passed since the last accepted one, e.g. with interval 500 and a last
        // click at 1000, a click at 1400 is dropped and one at 1501 is accepted.
        if (currentClickTime - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(currentClickTime)
            val atMeTip = target as TextView
            // Expects the item at atMePosition to be a MessageItem; a null payload ends the click
            // after the time has been stored.
            val message = (block.msgAdapter.data[block.atMePosition] as MessageItem).data as CommonMessage?
            if (message != null) {
                val model = block.getX<AtMeMessageRead>(RoomBlocks.atMeMessageReadBlock)
                message.msgId?.let {
                    if (model == null) {
                        block.provideX(RoomBlocks.atMeMessageReadBlock, AtMeMessageRead(mutableListOf(it)))
                    } else {
                        // Adding only ids not yet present keeps the read list free of duplicates.
                        if (!model.msg.contains(it)) {
                            block.provideX(RoomBlocks.atMeMessageReadBlock, AtMeMessageRead(model.msg + it))
                        }
                    }
                }
                block.rootView.findViewById<TextView>(R.id.tvAtMeTip)?.visibleOrGone(false)
                block.autoScroll = true
                block.cpScrollToPosition(block.atMePosition)
                block.newMsgCount = 0
            }
        }
    }
}
