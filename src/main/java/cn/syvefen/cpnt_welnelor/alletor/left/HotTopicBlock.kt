/*
 * Shows the room's hot topic in the left panel and turns a tap on it into a random-topic dialog
 * for the room owner. updateTopicView reads the room model and fills the topic views, and it runs
 * at init and again on each refresh message. A click does not open the dialog directly. The
 * ThrottledClickListener sends MSG_CREATE_RANDOM_TOPIC through the container, this block receives
 * it back because canReceiveMessage accepts it, and onReceiveMessage then shows the dialog on the
 * UI thread.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.DensityUtils2
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.dialog.RoomRandomTopicDialog
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

class HotTopicBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Holds the block so it can check ownership and reach the container's data bus when a click
     * arrives.
     */
    private class ThrottledClickListener(
        private val view: View,
        private val interval: Long,
        private val hotTopicBlock: HotTopicBlock,
    ) : View.OnClickListener {
        /**
         * A click counts only if at least interval ms have passed since the last recorded click,
         * and even then only the owner's click sends anything.
         */
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            if (current - view.getLastClickTime() >= interval) {
                if (hotTopicBlock.blockContainer.myInfoInRoom.isOwner) {
                    getAlleTorDriver(hotTopicBlock.blockContainer.dataBus)?.getContainer()
                        ?.sendBlockMessage(BlockMessage.MSG_CREATE_RANDOM_TOPIC)
                }
            }
            // Every click, counted or not, stores its time. So taps at 0, 300 and 600 ms with a
            // 500 ms interval act only on the first one.
            view.setLastClickTime(current)
        }
    }

    /**
     * The listener is removed again in onDestroy.
     */
    private fun initListener() {
        val view = rootView?.findViewById(R.id.linRoomTopic) as LinearLayout?
        view?.setOnClickListener(ThrottledClickListener(view,
            500L,
            this))
    }

    /**
     * Does nothing when the container has no room model yet. An empty or null title hides the
     * whole topic container.
     */
    private fun updateTopicView() {
        val roomInfo = blockContainer.chatRoomModel
        if (roomInfo == null) {
            return
        }

        if (TextUtils.isEmpty(roomInfo.hotTopicTitle)) {
            val container =
                rootView?.findViewById(R.id.hotTopicContainer) as LinearLayout?
            container?.visibleOrGone(false)
        } else {
            val container =
                rootView?.findViewById(R.id.hotTopicContainer) as LinearLayout?
            container?.visibleOrGone(true)

            // TextView marquee scrolling only runs while the view is selected.
            val topic = rootView?.findViewById(R.id.topicName) as TextView?
            topic?.isSelected = true

            (rootView?.findViewById(R.id.topicName) as TextView?)?.let {
                it.text = roomInfo.hotTopicTitle
            }

            (rootView?.findViewById(R.id.topicArrow) as ImageView?)?.let {
                // The arrow is visible only to the owner, who is the only one whose tap does
                // anything.
                it.visibleOrGone(blockContainer.myInfoInRoom.isOwner)
            }

            // The owner gets 5dp of right padding, which leaves room for the arrow, and everyone
            // else gets 8dp. The other three sides stay at 4dp left and 2dp top and bottom.
            if (blockContainer.myInfoInRoom.isOwner) {
                val layout = rootView?.findViewById(R.id.linRoomTopic) as LinearLayout?
                layout?.setPadding(
                    DensityUtils2.dp(4f),
                    DensityUtils2.dp(2f),
                    DensityUtils2.dp(5f),
                    DensityUtils2.dp(2f))
            } else {
                val layout = rootView?.findViewById(R.id.linRoomTopic) as LinearLayout?
                layout?.setPadding(
                    DensityUtils2.dp(4f),
                    DensityUtils2.dp(2f),
                    DensityUtils2.dp(8f),
                    DensityUtils2.dp(2f))
            }
            // After a refresh, if the random-topic first-message block holds a non-empty msgId,
            // that id is passed on with MSG_UPDATE_TOPIC_TIP_STATUS.
            getX(RoomBlocks.randomTopicFirstMsgBlock)?.let {
                if (it.msgId.isNotEmpty()) {
                    sendMessage(BlockMessage.MSG_UPDATE_TOPIC_TIP_STATUS, it.msgId)
                }
            }
        }
    }


    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        // MSG_CREATE_RANDOM_TOPIC must stay in this list, or the owner's click would reach no one.
        return msgType == BlockMessage.MSG_UPDATE_HOT_TOPIC || msgType == BlockMessage.MSG_CREATE_RANDOM_TOPIC || msgType == BlockMessage.MSG_GET_TOPIC_UPDATE
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // The views are filled before the listener is attached, and both look views up through
        // rootView.
        updateTopicView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener, which holds both the view and this block.
        val view = rootView?.findViewById(R.id.linRoomTopic) as LinearLayout?
        view?.setOnClickListener(null)
    }

    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            // Both update messages lead to the same refresh, posted to the UI thread because
            // messages may arrive from other threads.
            BlockMessage.MSG_UPDATE_HOT_TOPIC -> runOnUIThread { updateTopicView() }
            BlockMessage.MSG_CREATE_RANDOM_TOPIC -> runOnUIThread {
                RoomRandomTopicDialog.create(blockContainer.dataBus).show(fragmentManager)
            }

            BlockMessage.MSG_GET_TOPIC_UPDATE -> runOnUIThread { updateTopicView() }
            else -> {}
        }
    }
}
