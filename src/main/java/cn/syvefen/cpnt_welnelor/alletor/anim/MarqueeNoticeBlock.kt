/*
 * Shows double buff notices one at a time in the marquee view, and shows a room recommend text to
 * the room owner. Notices wait in a queue, and playback is a chain in which each notice's
 * animation end polls the next one. The isNoticePlaying flag stops a second chain from starting
 * while one runs. Each notice shown also sends a buff state sync message.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.MarqueeNoticeView
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class MarqueeNoticeBlock(val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Filled from onReceiveMessage and drained only by playNextNotice; a LinkedBlockingQueue lets
     * offer and poll happen on different threads.
     */
    private var doubleBuffNoticeQueue: BlockingQueue<Map<String, String>> = LinkedBlockingQueue()

    /**
     * True while a notice from the queue is being shown; read and written on the UI thread only.
     */
    private var isNoticePlaying = false

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun onDestroy() {
        super.onDestroy()
        doubleBuffNoticeQueue.clear()
        rootView.findViewById<MarqueeNoticeView>(R.id.marqueeNoticeView)?.clearAnimation()
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_DOUBLE_BUFF_NOTICE_ANIM || msgType == BlockMessage.MSG_ROOM_RECOMMEND
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_DOUBLE_BUFF_NOTICE_ANIM -> {
                (data as Map<String, String>?)?.run {
                    // Each notice is queued first, then playback starts only if no notice is showing.
                    doubleBuffNoticeQueue.offer(this)
                    runOnUIThread {
                        if (!isNoticePlaying) playNextNotice()
                    }
                }
            }
            BlockMessage.MSG_ROOM_RECOMMEND -> {
                // Missing or non-map data, or a map without a content entry, falls back to the
                // default prompt string; users who are not the owner see nothing.
                val data1 = data as? Map<String, String>
                val text =
                    data1?.get("content") ?: blockContainer.context.getString(R.string.c_vp_room_recommend_prompt)
                if (blockContainer.myInfoInRoom.isOwner) {
                    showRoomRecommend(text)
                }
            }
            else -> {

            }
        }
    }

    private fun playNextNotice() {
        // An empty queue ends the chain and clears the flag, so the next offered notice starts
        // playback again.
        val item = doubleBuffNoticeQueue.poll() ?: run {
            isNoticePlaying = false
            return
        }
        isNoticePlaying = true
        sendMessage(BlockMessage.MSG_SYNC_SERVER_BUFF_STATE)
        runOnUIThread {
            val noticeView = rootView.findViewById<MarqueeNoticeView>(R.id.marqueeNoticeView)
            // Without the view, the polled notice is dropped and the flag cleared, so the chain
            // restarts with the next incoming notice.
            if (noticeView == null) isNoticePlaying = false
            noticeView?.showNotice(item.toMutableMap(), object : MarqueeNoticeView.AnimCallback {
                override fun onAnimEnd() {
                    playNextNotice()
                }
            })
        }
    }

    private fun showRoomRecommend(content: String) {
        runOnUIThread {
            rootView.findViewById<MarqueeNoticeView>(R.id.marqueeNoticeView)?.showText(content)
        }
    }
}
