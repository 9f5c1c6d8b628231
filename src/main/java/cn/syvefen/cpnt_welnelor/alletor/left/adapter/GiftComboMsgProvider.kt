/*
 * Binds one chat-list row for a gift-combo message, taking every value from string entries in the
 * message's extMap. The "receiver" and "sender" entries are JSON. The sender fills the avatar, the
 * nickname (which gets an emoji watcher) and the medal strip. The receiver decides the bubble
 * background and is the target of the content-click user card. The sender view fields are
 * reassigned on each bind, and one text watcher is kept for the provider's lifetime. The count,
 * Lottie, buy-tag and heads views are always hidden here, and detaching stops their animations.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.emoji2.EmojiTextWatcher
import app.im3.JsonUtils
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AvatarGiftBean
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.buildRoomUser
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout
import com.vanniktech.emoji.EmojiTextView
import image.ImageLoader
import app.util2.DisplayUtils

class GiftComboMsgProvider(private val dataBus: DataBus) : BaseMessageProvider(dataBus) {

    override val itemViewType: Int get() {
        return 31
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_reward_gift_combo
    }

    /**
     * Sets the bubble to screen width minus 197dp and caps it there. For example, a 1080px screen
     * at density 3 gives 1080 − 591 = 489px.
     */
    private fun adjustGiftWidth(giftContainer: ConstraintLayout) {
        val w =
            (DisplayUtils.getRealScreenWidth() - DisplayUtils.dpToPx(197f)).toInt()

        giftContainer.layoutParams.width = w
        giftContainer.maxWidth = w
    }


    /** The row's sender views, looked up again on every bind. */
    private var avatarView: RingAvatarView? = null
    private var signatureView: EmojiTextView? = null
    private var medalView: MedalContainerView? = null

    /** Created with the first bound nickname view and reused. */
    private var textWatcher: EmojiTextWatcher? = null

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        avatarView = helper.getViewOrNull(R.id.ivAvatar)
        signatureView = helper.getViewOrNull(R.id.tvNickname)
        medalView = helper.getViewOrNull(R.id.medalContainer)
        // All of the binding below runs only when extMap exists, so a message without it leaves
        // the row's views as they were.
        commonMessage?.extMap?.run {
            val receiverStr: String = get("receiver") ?: ""
            val receiver: RoomUser? = JsonUtils.fromJson2(receiverStr, RoomUser::class.java)
            val senderStr = get("sender") ?: ""
            // If the sender JSON does not yield a bean, the avatar, nickname and medals are not
            // updated for this row.
            JsonUtils.fromJson2(
                senderStr,
                AvatarGiftBean.AvatarGiftUserBean::class.java
            )?.let {
                avatarView?.apply {
                    HeadHelper.loadAvatarWithFlag(this, it.avatarName, it.avatarColor)
                }
                signatureView?.run {
                    // The watcher is built once, around the first nickname view it meets (1dp and
                    // 255), and is then reused for every later row.
                    if (textWatcher == null) {
                        textWatcher = EmojiTextWatcher(
                            this,
                            DisplayUtils.dpToPx(1f).toInt(), 255
                        )
                    }
                    // Removing before adding keeps a recycled nickname view from holding the same
                    // watcher twice.
                    removeTextChangedListener(textWatcher)
                    addTextChangedListener(textWatcher)
                    movementMethod = LinkMovementMethod.getInstance()
                    // The text is set after the watcher is attached, so the watcher also sees the
                    // new signature.
                    text = it.signature
                }
                medalView?.let { medalContainerView ->
                    val medalModels = MedalHelper.collectMedalModels(
                        it.medals?.toMutableList()
                    )

                    // An empty medal list hides the whole strip rather than leaving an empty
                    // container.
                    if (medalModels.isEmpty()) {
                        medalContainerView.ensureGone()
                    } else {
                        medalContainerView.ensureVisible()
                        medalContainerView.setMedalList(dataBus, medalModels)
                    }

                    // The medal owner id comes from the extMap "userId" entry, not from the sender
                    // bean.
                    commonMessage?.extMap?.get("userId")?.let { id ->
                        medalContainerView.setUserId(id)
                    }
                }
            }
            val giftContainer = helper.getView<ConstraintLayout>(R.id.giftContainer)
            val ivGift = helper.getView<ImageView>(R.id.ivGift)
            val ivBuyTag = helper.getView<ImageView>(R.id.giftBuyTag)
            val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
            val lottieBg = helper.getView<LottieAnimationView>(R.id.lottieBg)
            val giftSendMsgHeadsLayout =
                helper.getView<GiftSendMsgHeadsLayout>(R.id.giftSendMsgHeadsLayout)
            val tvGiftNum = helper.getView<TextView>(R.id.tvGiftNum)
            val userId = commonMessage?.extMap?.get("userId")

            giftSendMsgHeadsLayout.visibleOrGone(
                false
            )
            // Posted so the width is set after the current bind, once the view can take new layout
            // params.
            giftContainer.post { adjustGiftWidth(giftContainer) }

            val giftContent = get("giftContent")

            // With no gift content the previous text stays on the recycled view.
            if (giftContent != null && giftContent.isNotEmpty()) {
                tvContent.run {
                    setTextColor(Color.WHITE)
                    // The text between the receiver tags is highlighted in the given teal colour.
                    text = CommonUtil.highlightTagText(giftContent, "#25d4d0", "<receiver>", "</receiver>")
                }
            }

            val giftUrl = get("giftUrl")
            if (giftUrl != null && giftUrl.isNotEmpty()) {
                // The in-memory cache is skipped, so each bind decodes the gift image again.
                ImageLoader.newRequestManager(context)
                    .asBitmap()
                    .load(giftUrl)
                    .skipMemoryCache(true)
                    .into(ivGift)
            }

            // A null receiver counts as not the current user and gets the default background.
            val isMe =
                receiver != null && receiver.userId == UserSession.getCurrentUserId()
            tvContent.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 500ms of the last accepted one are dropped; the time is stored on
                // the view itself. For example, accepted at 1000ms, a click at 1300ms is ignored
                // and one at 1600ms opens the card.
                if (currentTimeMillis - tvContent.getLastClickTime() > 500) {
                    tvContent.setLastClickTime(currentTimeMillis)
                    // The receiver is passed as parsed, so a null receiver is sent as null.
                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                        BlockMessage.MSG_SHOW_USER_CARD, receiver
                    )
                }
            }

            giftContainer.setBackgroundResource(
                if (isMe) R.drawable.c_vp_shape_bg_msg_gift_me else R.drawable.c_vp_shape_bg_msg_gift_default
            )

            tvGiftNum.visibleOrGone(
                false
            )
            lottieBg.visibleOrGone(
                false
            )
            ivBuyTag.visibleOrGone(
                false
            )

            // The avatar opens the user card for the extMap "userId", built through the driver,
            // with the same 500ms debounce.
            avatarView?.let { avatar ->
                avatar.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - avatar.getLastClickTime() > 500) {
                        avatar.setLastClickTime(currentTimeMillis)
                        getAlleTorDriver(dataBus)?.let {
                            it.getContainer()?.sendBlockMessageWithData(
                                BlockMessage.MSG_SHOW_USER_CARD,
                                it.buildRoomUser(userId)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the count animation and hides the Lottie background when the row leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<TextView>(R.id.tvGiftNum).clearAnimation()
        holder.getView<LottieAnimationView>(R.id.lottieBg).pauseAnimation()
        holder.getView<LottieAnimationView>(R.id.lottieBg).visibility = View.GONE
    }


}
