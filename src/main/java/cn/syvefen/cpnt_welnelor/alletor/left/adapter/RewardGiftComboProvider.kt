/*
 * Binds a chat-room gift message row, reported as view type 11. convert parses the gift JSON from
 * the message extras and fills in the image, the coloured text spans, the combo count, the
 * background and the score views. It also wires debounced click handlers that send a
 * show-user-card block message through the driver obtained from the data bus. hasMultipleUsers
 * decides between the recipient-heads layout and single-recipient behaviour. bindGiftScore must
 * run before adjustBottomMargin, because the margin depends on the score view's visibility. A
 * scale animation on the count, marked by a view tag, drives a Lottie background that appears
 * after a fifth of the animation and is hidden at its end or when the row detaches.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getPurchaseTag
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.buildRoomUser
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.widget.GiftKeepHitView
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout
import com.vanniktech.emoji.EmojiTextView
import com.bumptech.glide.Glide
import app.util2.CollectionUtils2
import app.util2.DisplayUtils

/**
 * 送礼消息，只有combo
 */
class RewardGiftComboProvider(private val dataBus: DataBus) : BaseMessageProvider(dataBus) {
    /**
     * Written into tvGiftNum's tag once the combo animation starts; nothing shown resets it, so a
     * recycled view carrying it does not replay the animation.
     */
    private val loadedAnimTag = "loadedAnim"

    /**
     * Constant type 11 identifies this provider's rows among the adapter's item types.
     */
    override val itemViewType: Int get() {
        return 11
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_reward_gift_combo
    }

    /**
     * Caps the bubble at screen width minus 197dp, e.g. a 1080px screen at density 3 gives 1080 −
     * 591 = 489px, applied to both the layout width and maxWidth.
     */
    private fun adjustMaxWidth(giftContainer: ConstraintLayout) {
        val maxWidth =
            (DisplayUtils.getRealScreenWidth() - DisplayUtils.dpToPx(197f)).toInt()
        giftContainer.layoutParams.width = maxWidth
        giftContainer.maxWidth = maxWidth
    }

    //处理礼物加分相关显示
    private fun bindGiftScore(helper: BaseViewHolder, giftSendMsg: GiftShowInfo) {
        val rewardSoul = helper.getView<TextView>(R.id.rewardSoul)
        val tvRewardSoul = helper.getView<TextView>(R.id.tvRewardSoul)
        val addScore = if (giftSendMsg.giftScoreAdd == null) 0L else giftSendMsg.giftScoreAdd!!
        rewardSoul.visibleOrGone(addScore > 0)
        tvRewardSoul.visibleOrGone(addScore > 0)
        if (addScore > 0) {
            rewardSoul.ensureVisible()
            tvRewardSoul.ensureVisible()
            tvRewardSoul.text = "+$addScore"
        }
    }

    /**
     * Returns early, leaving the recycled views as previously bound, when there is no common
     * message, no extras map or an empty body.
     */
    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val entity = commonMessage ?: return
        val extras = entity.extMap ?: return
        // newContent wins whenever its key holds any non-null value, even an empty one, which then
        // ends binding at the emptiness check.
        val body = if (extras["newContent"] != null) extras["newContent"] else extras["content"]
        if (TextUtils.isEmpty(body)) {
            return
        }
        val giftContainer = helper.getView<ConstraintLayout>(R.id.giftContainer)
        val ivGift = helper.getView<ImageView>(R.id.ivGift)
        val ivGiftBuyTag = helper.getView<ImageView>(R.id.giftBuyTag)
        val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
        val lottieView = helper.getView<LottieAnimationView>(R.id.lottieBg)
        val giftSendMsgHeadsLayout = helper.getView<GiftSendMsgHeadsLayout>(R.id.giftSendMsgHeadsLayout)
        val mTvSendNum = helper.getView<TextView>(R.id.tvGiftNum)
        // Sender id captured now for the avatar click handler at the end.
        val giftUserId = commonMessage?.extMap?.get("userId")
        // Deferred with post, so the width is set after this bind returns.
        giftContainer.post { adjustMaxWidth(giftContainer) }
        // Malformed JSON throws here; a body that parses to null skips all gift binding but still
        // reaches the avatar listener below.
        val giftSendMsg = Gson().fromJson(body, GiftShowInfo::class.java)
        if (giftSendMsg != null) {
            bindGiftScore(helper, giftSendMsg)
            val mStringBuilder = SpanUtils.with(tvContent)
            //展示礼物图片
            if (!TextUtils.isEmpty(giftSendMsg.buyProp?.commodityUrl)) {
                // buyProp's image takes priority over xdGift's; with neither URL present, ivGift
                // keeps whatever the recycled view showed. skipMemoryCache makes Glide bypass its
                // memory cache.
                val requestBuilder = Glide.with(context).asDrawable()
                requestBuilder.load(giftSendMsg.buyProp?.commodityUrl).skipMemoryCache(true)
                    .into(ivGift)
            } else if (!TextUtils.isEmpty(giftSendMsg.xdGift?.commodityUrl)) {
                val requestBuilder = Glide.with(context).asDrawable()
                requestBuilder.load(giftSendMsg.xdGift?.commodityUrl).skipMemoryCache(true)
                    .into(ivGift)
            }

            val mIsMySelf: Boolean
            var userInfo: RoomUser? = null
            // With two or more recipients the heads layout lists them, the bubble loses its click
            // handler, the current user counts as self if they are any recipient, and the first
            // recipient becomes the target of the text click.
            if (hasMultipleUsers(giftSendMsg)) {
                giftSendMsgHeadsLayout.visibility = View.VISIBLE
                giftSendMsgHeadsLayout.setUsers(giftSendMsg.roomUserList)
                giftContainer.setOnClickListener(null)
                //判断当前用户是不是被送礼人
                mIsMySelf = giftSendMsg.roomUserList.any { it ->
                    it.userId == UserSession.getCurrentUserId()
                }
                userInfo = giftSendMsg.roomUserList[0]
            } else {
                giftSendMsgHeadsLayout.visibility = View.GONE
                giftSendMsgHeadsLayout.clearUsers()
                //单次送礼点击展示被送礼人卡片
                giftContainer.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentClickTime = System.currentTimeMillis()
                        if (currentClickTime - giftContainer.getLastClickTime() >= 500) {
                            getAlleTorDriver(dataBus)?.let { driver ->
                                driver.getContainer()?.sendBlockMessageWithData(
                                    BlockMessage.MSG_SHOW_USER_CARD,
                                    driver.buildRoomUser(giftSendMsg.sendInfo.receiverUserId)
                                )
                            }
                        }
                        giftContainer.setLastClickTime(currentClickTime)
                    }
                })
                // An empty receiver id never counts as the current user.
                mIsMySelf = !TextUtils.isEmpty(giftSendMsg.sendInfo.receiverUserId) &&
                        giftSendMsg.sendInfo.receiverUserId == UserSession.getCurrentUserId()
                userInfo = getAlleTorDriver(dataBus)
                    ?.buildRoomUser(giftSendMsg.sendInfo.receiverUserId)
            }

            // Placed after bindGiftScore so rewardSoul's visibility is already current.
            adjustBottomMargin(helper, giftSendMsg)

            // Both null and "-1" skip this prefix; a result of "12" adds a dim "鸭梨打出" followed by
            // white "12米  ".
            if (giftSendMsg.xdGift?.showKickPearInfo?.scoreResult != null && giftSendMsg.xdGift?.showKickPearInfo?.scoreResult != "-1") {
                mStringBuilder
                    .append("鸭梨打出")
                    .setForegroundColor(Color.parseColor("#50FFFFFF"))
                    .append(giftSendMsg.xdGift?.showKickPearInfo?.scoreResult + "米  ")
                    .setForegroundColor(Color.parseColor("#FFFFFF"))
            }
            // Each setForegroundColor colours the text appended just before it; "#50FFFFFF" is
            // white at alpha 0x50. The receiver name is yellow when the current user is a
            // recipient and teal otherwise. With several recipients "等N人" follows, where N is the
            // list size. The second line brackets the commodity name, taking xdGift's before
            // buyProp's.
            mStringBuilder
                .append("送给")
                .setForegroundColor(Color.parseColor("#50FFFFFF"))
                .append(giftSendMsg.sendInfo?.receiverName.toString())
                .setForegroundColor(Color.parseColor((mIsMySelf).select("#FEEF51", "#25D4D0")))
                .apply {
                    if (hasMultipleUsers(giftSendMsg)) {
                        val total = giftSendMsg.roomUserList.size
                        append("等${total}人").setForegroundColor(Color.parseColor("#50FFFFFF"))
                    }
                }
                .append("\n【${giftSendMsg.xdGift?.commodityName ?: giftSendMsg.buyProp?.commodityName}】")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
            // Applies the accumulated spans to tvContent.
            mStringBuilder.create()
            //无障碍
            tvContent.contentDescription = "ringer[${helper.getViewOrNull<TextView>(R.id.tvNickname)?.text}]${tvContent.text}"
            helper.itemView.contentDescription = tvContent.contentDescription
            //设置消息点击事件
            tvContent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - tvContent.getLastClickTime() >= 500) {
                        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                            BlockMessage.MSG_SHOW_USER_CARD,
                            userInfo
                        )
                    }
                    tvContent.setLastClickTime(currentClickTime)
                }
            })
            mTvSendNum.typeface =
                Typeface.createFromAsset(context.assets, "roboto-condensed.bold-italic.ttf")
            // A combo count of 0 displays as "x1"; otherwise e.g. 37 shows "x37".
            mTvSendNum.text = (giftSendMsg.comboCount == 0).select("x1", "x" + giftSendMsg.comboCount)
            //设置背景
            if (giftSendMsg.comboCount <= 1) {
                giftContainer.setBackgroundResource((mIsMySelf).select(R.drawable.c_vp_shape_bg_msg_gift_me, R.drawable.c_vp_shape_bg_msg_gift_default))
            } else {
                giftContainer.setBackgroundResource((mIsMySelf).select(R.drawable.c_vp_shape_bg_msg_gift_combo_me, R.drawable.c_vp_shape_bg_msg_gift_combo))
            }
            ivGiftBuyTag.visibleOrGone(CommonUtil.isPaidPurchaseTag(giftSendMsg.getPurchaseTag()))
            // Counts from 100 up have three or more digits and use the smaller 14dp size.
            if (giftSendMsg.comboCount >= 100) {
                mTvSendNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            } else {
                mTvSendNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            }

            // Animates only an untagged view whose count appears in GiftKeepHitView's combo
            // values; any other case stops leftover animation state and hides the Lottie view.
            if (loadedAnimTag != mTvSendNum.tag && GiftKeepHitView.getComboValues().contains(giftSendMsg.comboCount)) {
                playScaleAnimation(mTvSendNum, lottieView, 0.7f, 1.4f, 1200)
                mTvSendNum.tag = loadedAnimTag
            } else {
                mTvSendNum.clearAnimation()
                lottieView.pauseAnimation()
                lottieView.visibility = View.GONE
            }
        }
        // Set even when parsing yields null, so the avatar always opens the sender's card.
        helper.getViewOrNull<View>(R.id.ivAvatar)?.let { avatarView ->
            avatarView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - avatarView.getLastClickTime() >= 500) {
                        getAlleTorDriver(dataBus)?.let { driver ->
                            driver.getContainer()?.sendBlockMessageWithData(
                                BlockMessage.MSG_SHOW_USER_CARD,
                                driver.buildRoomUser(giftUserId)
                            )
                        }
                    }
                    avatarView.setLastClickTime(currentClickTime)
                }
            })
        }
    }

    /**
     * Stops the count animation state and hides the Lottie background once the row leaves the
     * window.
     */
    override fun onViewDetachedFromWindow(helper: BaseViewHolder) {
        super.onViewDetachedFromWindow(helper)
        helper.getView<TextView>(R.id.tvGiftNum).clearAnimation()
        helper.getView<LottieAnimationView>(R.id.lottieBg).pauseAnimation()
        helper.getView<LottieAnimationView>(R.id.lottieBg).visibility = View.GONE
    }

    /**
     * A null or empty list, or a single entry, gives false; at least two recipients are required.
     */
    private fun hasMultipleUsers(giftShowInfo: GiftShowInfo): Boolean {
        return if (CollectionUtils2.isEmpty(giftShowInfo.roomUserList)) {
            false
        } else giftShowInfo.roomUserList.size > 1;
    }

    /**
     * Both axes scale 1 → x at 25% → 1 at 50% → y at 75% → 1 at the end, played once. With 0.7,
     * 1.4 and 1200ms, the view is smallest at 300ms and largest at 900ms.
     */
    private fun playScaleAnimation(
        view: View, lottieAnimationView: LottieAnimationView,
        x: Float, y: Float, duration: Long
    ) {
        val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, x),
                Keyframe.ofFloat(0.5f, 1f),
                Keyframe.ofFloat(0.75f, y),
                Keyframe.ofFloat(1f, 1f)
            ),
            PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, x),
                Keyframe.ofFloat(0.5f, 1f),
                Keyframe.ofFloat(0.75f, y),
                Keyframe.ofFloat(1f, 1f)
            )
        )
        with(scaleAnim) {
            this.duration = duration
            repeatCount = 0
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                updateLottieVisibility(this, lottieAnimationView, animation)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The Lottie background lasts only as long as the scale animation.
                    lottieAnimationView.visibility = View.GONE
                    lottieAnimationView.pauseAnimation()
                }
            })
            start()
        }
    }

    /**
     * Threshold is a fifth of the duration, e.g. 1200ms gives 240ms. The isAnimating check keeps
     * later frames from restarting playback.
     */
    private fun updateLottieVisibility(
        objectAnimator: ObjectAnimator,
        lottieAnimationView: LottieAnimationView,
        animation: ValueAnimator
    ) {
        // 动画播放超过五分之一时才显示lottie
        if (animation.currentPlayTime > objectAnimator.duration * 1L / 5 && !lottieAnimationView.isAnimating) {
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.playAnimation()
        }
    }

    //设置bottomMargin
    private fun adjustBottomMargin(helper: BaseViewHolder, giftSendMsg: GiftShowInfo) {
        // Bottom margin is 7dp only for a single recipient without a visible score row; a visible
        // score row or multiple recipients give 0. The params object is changed in place.
        val rewardSoul = helper.getView<TextView>(R.id.rewardSoul)
        val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
        val layoutParams = tvContent.layoutParams as ConstraintLayout.LayoutParams
        if (rewardSoul.isVisible()) {
            layoutParams.bottomMargin = 0
        } else if (!hasMultipleUsers(giftSendMsg)) {
            layoutParams.bottomMargin = dp(7)
        } else {
            layoutParams.bottomMargin = 0
        }
    }
}
