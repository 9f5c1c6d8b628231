/*
 * Renders dice and rock-paper-scissors game messages in the group chat list. convert tags the
 * image view with its message and, when the message has a non-empty data map, sends type 10 to the
 * dice path and type 9 to the finger path. The first time a message is shown, its path plays a
 * looping frame animation. After 1200 ms it marks the message looked, saves it through its
 * conversation and shows the face picked by faceIndex. Messages already marked looked show that
 * face at once.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 游戏的Provider 骰子
 */
class GameEmojiProvider : GroupChatBaseProvider() {

    // 骰子的图片
    private val diceFaces = intArrayOf(
        R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3,
        R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6
    )
    // 剪刀石头布的图片
    private val fingerFaces = intArrayOf(
        R.drawable.finger_cloth, R.drawable.finger_scissor, R.drawable.finger_stone
    )

    /**
     * Built with the no-argument constructor, so delayed reveals run on the Looper of the thread
     * that creates the provider.
     */
    private val handler = Handler()

    override val itemViewType: Int get() {
        return 9
    }

    /**
     * Returns the received-side layout; extraType below supplies the sent-side one.
     */
    override val extraLayoutId: Int get() {
        return R.layout.c_ct_item_chat_received_bigexpression
    }

    override val extraType: Int get() {
        return R.layout.c_ct_item_chat_sent_bigexpression
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // The message stored under R.id.image is compared when a delayed reveal fires, so a face
        // is only drawn if this view still shows the same message after being rebound.
        helper.getView<ImageView>(R.id.image).setTag(R.id.image, item.data)
        item.data?.let {
            val dataMap = it.groupMsg?.dataMap
            // A null or empty data map, or any type other than 9 or 10, leaves the image without a
            // game picture.
            if (!dataMap.isNullOrEmpty()) {
                if (it.groupMsg?.type == 10) {
                    playDiceAnimation(helper, it)
                } else if (it.groupMsg.type == 9) {
                    playFingerGame(helper, it)
                }
            }
        }
    }

    /**
     * 播放出拳的动画
     */
    private fun playFingerGame(helper: BaseViewHolder, message: ImMessage) {
        // Clears the foreground so the animation or face set as background is what shows.
        helper.getView<ImageView>(R.id.image).setImageResource(0)
        // An absent or empty looked entry means the throw has not been seen yet; once the flag is
        // stored, later rebinds skip the animation.
        if (TextUtils.isEmpty(message.groupMsg.dataMap["looked"])) {
            val fingerAnimation = AnimationDrawable()
            fingerAnimation.addFrame(
                context.resources.getDrawable(R.drawable.finger_stone),
                100
            )
            fingerAnimation.addFrame(
                context.resources.getDrawable(R.drawable.finger_scissor),
                100
            )
            fingerAnimation.addFrame(
                context.resources.getDrawable(R.drawable.finger_cloth),
                100
            )
            fingerAnimation.isOneShot = false
            helper.getView<ImageView>(R.id.image).setBackgroundDrawable(fingerAnimation)
            fingerAnimation.start()
            // The flag is written and the message updated even if the view has since moved to
            // another message; only the image change depends on the tag check.
            handler.postDelayed({
                //标记已经看过
                val map = message.groupMsg.dataMap
                map["looked"] = "1"
                val conversation = IMManager.getInstance().chatManager
                    .loadOrGetConversation(message.to, 1)
                conversation?.updateMessage(message)
                val image = helper.getView<ImageView>(R.id.image)
                if (image.getTag(R.id.image) === message) image.setBackgroundResource(
                    fingerFaces[faceIndex(message, fingerFaces.size)]
                )
            }, 1200)
        } else {
            helper.getView<ImageView>(R.id.image).setBackgroundResource(
                fingerFaces[faceIndex(message, fingerFaces.size)]
            )
        }
    }

    /**
     * 播放骰子的动画
     */
    private fun playDiceAnimation(helper: BaseViewHolder, message: ImMessage) {
        helper.getView<ImageView>(R.id.image).setImageResource(0)
        // Same first-view logic as the finger game, with four action frames cycling every 100 ms.
        if (TextUtils.isEmpty(message.groupMsg.dataMap["looked"])) {
            val diceAnimation = AnimationDrawable()
            diceAnimation.addFrame(
                context.resources.getDrawable(R.drawable.dice_action_1), 100
            )
            diceAnimation.addFrame(
                context.resources.getDrawable(R.drawable.dice_action_2), 100
            )
            diceAnimation.addFrame(
                context.resources.getDrawable(R.drawable.dice_action_3), 100
            )
            diceAnimation.addFrame(
                context.resources.getDrawable(R.drawable.dice_action_4), 100
            )
            diceAnimation.isOneShot = false
            helper.getView<ImageView>(R.id.image).setBackgroundDrawable(diceAnimation)
            diceAnimation.start()
            handler.postDelayed({
                //标记已经看过
                val map = message.groupMsg.dataMap
                map["looked"] = "1"
                val conversation = IMManager.getInstance().chatManager
                    .loadOrGetConversation(message.to, 1)
                conversation?.updateMessage(message)
                val number = faceIndex(message, diceFaces.size)
                val image = helper.getView<ImageView>(R.id.image)
                if (image.getTag(R.id.image) === message) image.setBackgroundResource(
                    diceFaces[number]
                )
            }, 1200)
        } else {
            helper.getView<ImageView>(R.id.image)
                .setBackgroundResource(diceFaces[faceIndex(message, diceFaces.size)])
        }
    }

    /**
     * Turns the number entry into an array index: 1..size maps to 0..size-1, and a missing,
     * non-numeric or out-of-range value falls back to 0. For example "4" gives 3 (dice_4) with six
     * dice faces but 0 (finger_cloth) with three finger faces.
     */
    private fun faceIndex(message: ImMessage, size: Int): Int {
        val number = message.groupMsg?.dataMap?.get("number")?.toIntOrNull() ?: 1
        return if (number in 1..size) number - 1 else 0
    }
}
