/*
 * Handles gift events in a group chat. It accepts four message kinds, moves each to the UI thread,
 * and then refreshes the gift panel members, queues a gift animation or stops animations. Queued
 * animations play one at a time. The group chat driver's shared animating flag gates playback: it
 * is set true when an animation starts and false when one closes or is dismissed. Closing with
 * hasClose true drops the rest of the queue; otherwise the next animation plays.
 */
package cn.syvefen.android.component.cg.groupChat.block

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.component.app.AnimConfig
import cn.syvefen.android.component.app.FullscreenAnimWidget
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.imlib.msg.ImMessage
import com.syvefen.ringgift.fragment.GiftPanelDialog
import java.util.concurrent.LinkedBlockingQueue

class GroupChatGiftBlock(private val blockContainer: Container) : ChatGroupBlock(blockContainer) {

    /**
     * 礼物面板
     */
    private var mGiftPanelDialog: GiftPanelDialog? = null

    /**
     * 动画队列
     */
    private var mAnimationQueue: LinkedBlockingQueue<ImMessage> = LinkedBlockingQueue()

    /**
     * 礼物动画
     */
    private var mFullscreenAnimWidget: FullscreenAnimWidget? = null

    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        return msgType == BizMessage.UPDATE_GROUP_GIFT_MEMBER
                || msgType == BizMessage.SHOW_GROUP_GIFT_DIALOG
                || msgType == BizMessage.SHOW_GROUP_GIFT_ANIMATION
                || msgType == BizMessage.DISMISS_GROUP_GIFT_ANIMATION
    }

    /**
     * Every branch runs on the UI thread, so the queue and the widget field are only touched there
     * in these paths.
     */
    override fun onReceiveMessage(msgType: BizMessage, data: Any?) {
        when (msgType) {
            BizMessage.UPDATE_GROUP_GIFT_MEMBER -> {
                runOnUIThread { updateGiftMembers(data) }
            }

            BizMessage.SHOW_GROUP_GIFT_DIALOG -> {
                runOnUIThread { onShowGiftDialog(data) }
            }

            BizMessage.SHOW_GROUP_GIFT_ANIMATION -> {
                runOnUIThread { enqueueAnimation(data) }
            }

            BizMessage.DISMISS_GROUP_GIFT_ANIMATION -> {
                runOnUIThread { dismissGiftAnimation() }
            }
            else -> {}
        }
    }

    private fun updateGiftMembers(data: Any?) {
        mGiftPanelDialog?.updateMembers(
            (data as? MutableList<GroupUserModel>)?.map {
                GroupUserConverter.toRoomUser(it)
            }?.toCollection(ArrayList())
        )
    }

    private fun onShowGiftDialog(data: Any?) {
        // 显示礼物面板
        showGiftDialog(data as? MutableList<RoomUser>)
    }

    private fun enqueueAnimation(data: Any?) {
        (data as? ImMessage)?.let { mAnimationQueue.put(it) }
        // Runs even when the data wasn't an ImMessage. Playback needs the driver to exist with
        // animating false, so a null driver instance never plays.
        playNextAnimation()
    }

    /**
     * Resetting the flag lets a later queued animation start; the queue is emptied and the current
     * widget closed.
     */
    private fun dismissGiftAnimation() {
        GroupChatDriver.getInstance()?.animating = false
        mAnimationQueue.clear()
        mFullscreenAnimWidget?.close()
    }

    private fun showGiftDialog(members: MutableList<RoomUser>? = ArrayList()) {
    }

    /**
     * 播放下一个动画
     */
    private fun playNextAnimation() {
        // 如果动画队列!isEmpty() 且 Driver.animating = false
        if (!mAnimationQueue.isEmpty() && GroupChatDriver.getInstance()?.animating == false) {

            // 队列出动画 msg
            val msg = mAnimationQueue.poll()
            // 拿到 giftUrl
            val giftUrl = msg.groupMsg?.dataMap?.get("giftUrl")
            val fullScreen = msg.groupMsg?.dataMap?.get("fullScreen")
            // A message without giftUrl, or a missing activity, is skipped and the next one is
            // tried recursively until the queue is empty.
            if (giftUrl == null || getBaseActivity() == null) {
                playNextAnimation()
                return
            }
            GroupChatDriver.getInstance()?.animating = true
            if (giftUrl != null) {
                val widget = FullscreenAnimWidget()
                mFullscreenAnimWidget = widget
                getBaseActivity()?.let { activity ->
                    widget.attachTo(activity)
                        ?.setConfig(AnimConfig().also {
                            it.animationUrl = giftUrl
                            it.showBlackBg = true
                            it.showCloseBtn = true
                            // Only the string "true" selects full screen; any other or missing
                            // value gives half.
                            it.screen = if ("true" == fullScreen) "full" else "half"
                        })?.setCloseListener { hasClose ->
                            GroupChatDriver.getInstance()?.animating = false
                            mFullscreenAnimWidget = null
                            // Unless the user closed it, playback continues with the next queued
                            // message.
                            if (hasClose) {
                                mAnimationQueue.clear()
                            } else {
                                playNextAnimation()
                            }
                        }?.show()
                }
            }
        }
    }

}
