/*
 * Renders one auction seat inside a chat room, along with its blind box, its contribution progress
 * bar, three bidder seats and one action button. Callers push state through bindAuction and the
 * update methods, and each of these stores the latest DataBus so that role checks and user-card
 * messages can reach the driver. Taps are debounced at 500 ms and forwarded to an AuctionCallback,
 * with the event chosen from the action button's current text. The fields auctionModel,
 * auctioneerUser and blindBoxAnimating are shared by the binding code, the click handlers and the
 * blind-box animation chain. That chain runs an optional one-shot transition, then an endless
 * loop, and falls back to a static image when either load fails.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.bean.AuctionBidderModel
import cn.syvefen.cpnt_welnelor.bean.AuctionPaiModel
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt
import app.profile.UserSession
import app.util2.DisplayUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AuctionAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The DataBus from the most recent bind or update call, and null until the first one.
     * getAlleTorDriver resolves it each time it is needed for the owner/manager check and for
     * sending the user-card message.
     */
    private var dataBus: DataBus? = null

    /**
     * Events raised by taps in this area. They are delivered only after the 500 ms debounce, and
     * onOpenBlindBox is delivered only when the current user is the seated auctioneer.
     */
    interface AuctionCallback {
        fun onOpenBlindBox()

        fun onAuctionInvite()

        fun onAuctionSuccess()

        fun onAuctionFail()

        fun onAuctionJoin()
    }

    private var auctionCallback: AuctionCallback? = null
    /**
     * The model from the last bindAuction call. The blind-box loaders read it later, so an async
     * load uses whatever model is current when it starts.
     */
    private var auctionModel: RoomAuctionModel? = null
    /**
     * Set from the bound model when a user holds the seat, and cleared by resetAuctionView. Seat
     * taps and the auctioneer check both depend on it.
     */
    private var auctioneerUser: RoomUser? = null
    /**
     * True only from the start of a transition until the next playBoxLoop call. The animator end
     * listener reads it to decide whether to chain into the loop, and updateBlindBox reads it so
     * it does not restart a transition that is already running.
     */
    private var blindBoxAnimating = false

    /**
     * The pixel value of 56 dp, multiplied by 1.2 and truncated toward zero by toInt.
     */
    private val avatarSize = DisplayUtils.dpToPx(56f).times(1.2f).toInt()

    init {
        View.inflate(context, R.layout.c_vp_layout_auction_area, this)
        initEvent()
    }

    private fun initEvent() {
        findViewById<TextView?>(R.id.tvAuctionAct)?.let {
            it.setOnClickListener { _ ->
                val current = System.currentTimeMillis()
                val diff = current - it.getLastClickTime()
                // The stamp is updated even when a tap is ignored, so taps that keep coming under
                // 500 ms apart are all dropped. With the last stamp at 0, taps at 400 and 800 ms
                // are both ignored, because each one moves the stamp forward.
                if (diff >= 500) {
                    val text = it.text
                    // The event is chosen by matching the button's displayed text, which
                    // updateActionButton and resetAuctionView set. Changing any of those labels
                    // means changing this matching too, and any other text does nothing.
                    if (text == "查看麦序") {
                        auctionCallback?.onAuctionInvite()
                    } else if (text == "定拍") {
                        auctionCallback?.onAuctionSuccess()
                    } else if (text == "流拍") {
                        auctionCallback?.onAuctionFail()
                    } else if (text == "参与拍拍") {
                        auctionCallback?.onAuctionJoin()
                    }
                }
                it.setLastClickTime(current)
            }
        }

        findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.let {
            it.setOnClickListener { v ->
                val current = System.currentTimeMillis()
                val diff = current - it.getLastClickTime()
                // Only the seated auctioneer may open the blind box. The gift label further down
                // routes to the same callback under the same check.
                if (diff >= 500 && isCurrentUserAuctioneer()) {
                    auctionCallback?.onOpenBlindBox()
                }
                it.setLastClickTime(current)
            }
        }

        findViewById<TextView?>(R.id.tvAddGift)?.let {
            it.setOnClickListener { v ->
                val current = System.currentTimeMillis()
                val diff = current - it.getLastClickTime()
                if (diff >= 500 && isCurrentUserAuctioneer()) {
                    auctionCallback?.onOpenBlindBox()
                }
                it.setLastClickTime(current)
            }
        }

        findViewById<RingAvatarView?>(R.id.auctioneerAvatar)?.let {
            it.setOnClickListener { v ->
                val current = System.currentTimeMillis()
                val diff = current - it.getLastClickTime()
                if (diff >= 500) {
                    // After a reset auctioneerUser is null, so tapping the empty seat sends
                    // nothing.
                    auctioneerUser?.let { user ->
                        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, user)
                    }
                }
                it.setLastClickTime(current)
            }
        }

        // Unlike the lookups above, this one requires imgBlindBox to exist in the layout. When a
        // transition finishes with the flag still set, the listener starts the endless loop,
        // because the transition runs with a repeat count of zero and does end.
        findViewById<LottieAnimationView>(R.id.imgBlindBox).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if (blindBoxAnimating) {
                    playBoxLoop()
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setAuctionCallback(callback: AuctionCallback) {
        this.auctionCallback = callback
    }

    /**
     * Call this before updatePaiProgress, because the progress update returns early unless this
     * method has already made the bar visible.
     */
    fun bindAuction(dataBus: DataBus, roomAuctionModel: RoomAuctionModel?) {
        this.dataBus = dataBus
        findViewById<TextView?>(R.id.tvAuctioneerValue)?.ensureVisible()
        val previousModel = auctionModel
        // The transition plays only when an earlier model existed and had no box (hasBox false or
        // null). On the first bind, or when the box was already present, the loop starts directly.
        val shouldPlayTransition = previousModel != null && previousModel.hasBox != true
        auctionModel = roomAuctionModel
        findViewById<PaiProgressBar?>(R.id.paiPb)?.let {
            it.visibleOrGone(roomAuctionModel?.showProgressBar == true)
        }
        // The seat counts as filled only when auctionedUserId is non-empty. A null model or an
        // empty id resets the seat area, but bidders are left to resetAll or updateBidders.
        if (roomAuctionModel != null && !TextUtils.isEmpty(roomAuctionModel.auctionedUserId)) {
            val driver = getAlleTorDriver(dataBus)
            this.auctioneerUser = DataConvertUtil.toAuctionRoomUser(driver, roomAuctionModel)
            // auctioneerUser must be assigned before updateBlindBox runs, because that method
            // decides the gift label's visibility from it.
            this.auctioneerUser?.let { bindAuctioneer(it) }
            findViewById<TextView?>(R.id.tvAuctioneerName)?.text = "${roomAuctionModel.signature}"
            // 要显示总身价
            if (roomAuctionModel.roomAuctionValue.isNotEmpty()) {
                findViewById<TextView?>(R.id.tvAuctioneerValue)?.text = "总身价: ${roomAuctionModel.roomAuctionValue}"
            }

            updateBlindBox(roomAuctionModel, shouldPlayTransition)
            setLayoutBackground(roomAuctionModel)
        } else {
            resetAuctionView()
        }
    }

    private fun bindAuctioneer(user: RoomUser?) {
        user ?: return
        // The pendant arrives asynchronously through the listener, which forwards the drawable to
        // setAvatarPendant.
        HeadHelper.loadAvatarWithFlag(findViewById(R.id.auctioneerAvatar), user.avatarName, user.avatarColor)
        findViewById<RingAvatarView>(R.id.auctioneerAvatar).setTag(R.id.avatar_id, "")
        HeadHelper.loadPendantWithListener(user.commodityUrl, findViewById<RingAvatarView>(R.id.auctioneerAvatar), Size(WelneLorConfig.smallIconSize, WelneLorConfig.smallIconSize)) {
            setAvatarPendant(it)
        }

        val medalId = user.levelMedalId
        // The medal image is shown only when a medal model exists for levelMedalId, it has a
        // non-empty image URL, and the context is still alive. Otherwise the medal view is hidden.
        val medalModel = MedalHelper.findMedalModel(medalId)
        if (medalModel != null && !medalModel.imgUrl.isNullOrEmpty() && !GlideUtils.isContextDestroyed(findViewById<ImageView?>(R.id.ivMedal)?.context)) {
            val imgUrl = medalModel.imgUrl
            findViewById<ImageView?>(R.id.auctioneerAvatarMedal)?.let {
                it.visibleOrGone(true)
                Glide.with(it)
                    .load(imgUrl)
                    .into(it)
            }
        } else {
            findViewById<ImageView?>(R.id.auctioneerAvatarMedal)?.visibleOrGone(false)
        }
    }

    private fun setLayoutBackground(roomAuctionModel: RoomAuctionModel) {
        val bgColorStart = roomAuctionModel.bgColorStart
        val bgColorEnd = roomAuctionModel.bgColorEnd
        val bgFrameColorStart = roomAuctionModel.bgFrameColorStart
        val bgFrameColorEnd = roomAuctionModel.bgFrameColorEnd
        // The gradient needs all four colors. If any one is null or empty, the default shape is
        // used. Color.parseColor throws IllegalArgumentException on a malformed string, and that
        // exception escapes bindAuction.
        if (bgColorStart.isNullOrEmpty() || bgColorEnd.isNullOrEmpty() || bgFrameColorStart.isNullOrEmpty() || bgFrameColorEnd.isNullOrEmpty()) {
            findViewById<View?>(R.id.bgView)?.setBackgroundResource(R.drawable.c_vp_shape_bg_aucion_area)
        } else {
            findViewById<View?>(R.id.bgView)?.background = GradientBorderDrawable(
                intArrayOf(
                    Color.parseColor(bgFrameColorStart),
                    Color.parseColor(bgFrameColorEnd)
                ), // 边框渐变色
                intArrayOf(Color.parseColor(bgColorStart), Color.parseColor(bgColorEnd)), // 填充颜色
                2.dp,
                20.dp,
                2, 2
            )
        }
        // This stops before any image loading, because Glide rejects a destroyed activity context.
        // The background applied above is kept.
        if (GlideUtils.isContextDestroyed(context)) {
            return
        }

        val auctionFrameUrl = roomAuctionModel.auctionFrameUrlV2
        if (!auctionFrameUrl.isNullOrEmpty()) {
            // A CustomTarget is used so the GIF can be started explicitly once it is set on
            // bgFrame.
            Glide.with(this) // 'this' refers to the AuctionAreaView itself
                .asGif()
                .priority(Priority.HIGH)
                .load(auctionFrameUrl)
                .into(object : CustomTarget<GifDrawable>() {
                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        findViewById<ImageView?>(R.id.bgFrame)?.setImageDrawable(resource)
                        resource.start()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            findViewById<ImageView?>(R.id.bgFrame)?.setImageDrawable(null)
        }

        val bgAnimationUrl = roomAuctionModel.bgAnimationUrl
        // The Lottie background is loaded from the URL and played. When no URL is given, the view
        // is cleared so an earlier model's animation does not remain.
        if (!bgAnimationUrl.isNullOrEmpty()) {
            findViewById<LottieAnimationView?>(R.id.bgGifView)?.let {
                it.setAnimationFromUrl(bgAnimationUrl)
                it.playAnimation()
            }
        } else {
            findViewById<LottieAnimationView?>(R.id.bgGifView)?.let { lottieAnimationView ->
                lottieAnimationView.clearAnimation()
                lottieAnimationView.setImageDrawable(null)
            }
        }
    }

    private fun isAlleTorActive(): Boolean {
        // Without a driver this counts as not a manager, so the action button falls back to the
        // participant label.
        return getAlleTorDriver(dataBus)?.isOwnerOrManager() ?: false
    }

    private fun resetAuctionView() {
        auctioneerUser = null
        // The flag is cleared before imgBlindBox is cancelled further down. If that cancel raises
        // an end callback, the callback then sees false and does not start the loop.
        blindBoxAnimating = false

        findViewById<View?>(R.id.bgView)?.setBackgroundResource(R.drawable.c_vp_shape_bg_aucion_area)
        // 要显示虚位以待
        findViewById<TextView?>(R.id.tvAuctioneerName)?.text = "虚位以待"
        findViewById<RingAvatarView?>(R.id.auctioneerAvatar)?.setImageResource(R.drawable.c_vp_icon_auction_seat_default)
        findViewById<RingAvatarView?>(R.id.auctioneerAvatar)?.setOctagonStyle(false)
        findViewById<RingAvatarView?>(R.id.auctioneerAvatar)?.setGuardianPendant(null)
        findViewById<TextView?>(R.id.tvAuctioneerValue)?.text = "总身价：0"
        findViewById<TextView?>(R.id.tvAuctionContent)?.text = "拍拍关系"
        // Owners and managers get the queue-view label. Everyone else gets the join label, which
        // the click handler maps to onAuctionJoin.
        if (isAlleTorActive()) {
            findViewById<TextView?>(R.id.tvAuctionAct)?.text = "查看麦序"
            logError(this, "auction_invite_show", "拍拍查看序列Reset")
        } else {
            findViewById<TextView?>(R.id.tvAuctionAct)?.text = "参与拍拍"
        }
        findViewById<PaiProgressBar?>(R.id.paiPb)?.reset()
        findViewById<TextView?>(R.id.tvAddGift)?.ensureGone()

        findViewById<ImageView?>(R.id.bgFrame)?.setImageDrawable(null)
        findViewById<LottieAnimationView?>(R.id.bgGifView)?.let {
            it.clearAnimation()
            it.setImageDrawable(null)
        }

        // Playback is cancelled before the static gift icon replaces the animation.
        findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.cancelAnimation()
        findViewById<ImageView?>(R.id.imgAuctionContent)?.setImageResource(R.drawable.c_vp_icon_paipai_relation)
        findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.setImageResource(R.drawable.c_vp_icon_paipai_feedback_gift)
        findViewById<ImageView?>(R.id.auctioneerAvatarMedal)?.ensureGone()
    }

    private fun resetBidders() {
        findViewById<BidderView?>(R.id.bidderOne)?.showEmptySeat()
        findViewById<BidderView?>(R.id.bidderTwo)?.showEmptySeat()
        findViewById<BidderView?>(R.id.bidderThree)?.showEmptySeat()
    }

    /**
     * Clears the seat area and all three bidder seats together. bindAuction with an empty model
     * resets only the seat area.
     */
    fun resetAll() {
        resetAuctionView()
        resetBidders()
    }


    private fun updateBlindBox(roomAuctionModel: RoomAuctionModel, shouldPlayTransition: Boolean) {
        // The gift label is visible only to the seated auctioneer, and it opens the blind box just
        // like tapping the box does.
        if (isCurrentUserAuctioneer()) {
            findViewById<TextView?>(R.id.tvAddGift)?.ensureVisible()
        } else {
            findViewById<TextView?>(R.id.tvAddGift)?.ensureGone()
        }
        if (roomAuctionModel.hasBox == true) {
            // For example, a previous model with hasBox=false and a new one with hasBox=true play
            // the transition. A later bind that still has hasBox=true reloads and restarts the
            // loop instead.
            if (shouldPlayTransition && !blindBoxAnimating) {
                blindBoxAnimating = true
                playBoxTransition()
            } else {
                blindBoxAnimating = false
                playBoxLoop()
            }
        } else {
            findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.let {
                if (!GlideUtils.isContextDestroyed(it.context)) {
                    // Without a box, the box image URL is drawn as a plain image into the Lottie
                    // view.
                    Glide.with(it).load(roomAuctionModel.boxImageUrl).into(it)
                }
            }
        }
    }

    private fun playBoxLoop() {
        blindBoxAnimating = false
        // A repeat count of -1 means the loop repeats without end. The source is boxAnimationUrl
        // from auctionModel at the time of the call, and nothing loads when no model is bound.
        findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.setRepeatCount(-1)
        auctionModel?.let { model ->
            LottieCompositionFactory.fromUrl(context, model.boxAnimationUrl)
                .addFailureListener { error -> onBoxLoopError(error) }
                .addListener { composition -> onBoxLoopLoaded(composition) }
        }
    }

    private fun playBoxTransition() {
        // A repeat count of zero plays the transition once, so the end listener set up in
        // initEvent can chain into the loop.
        findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.setRepeatCount(0)
        auctionModel?.let { model ->
            LottieCompositionFactory.fromUrl(context, model.boxTransitionUrl)
                .addFailureListener { error -> onBoxTransitionError(error) }
                .addListener { composition -> onBoxTransitionLoaded(composition) }
        }
    }

    private fun onBoxLoopLoaded(composition: LottieComposition?) {
        // The early return inside let keeps a successful load from also falling through to the
        // static image.
        if (composition != null) {
            findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.setComposition(composition)
            findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.let {
                it.playAnimation()
                return
            }
        }
        // A missing composition or a missing view falls back to the static box image.
        showStaticBox()
    }

    private fun onBoxLoopError(error: Throwable?) {
        // A failed loop load falls back to the static box image.
        showStaticBox()
    }

    /**
     * Uses boxImageUrl from the model bound at the time the fallback runs.
     */
    private fun showStaticBox() {
        findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.let {
            if (!GlideUtils.isContextDestroyed(it.context)) {
                Glide.with(it).load(auctionModel?.boxImageUrl).into(it)
            }
        }
    }

    private fun onBoxTransitionLoaded(composition: LottieComposition?) {
        if (composition != null) {
            findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.setComposition(composition)
            findViewById<LottieAnimationView?>(R.id.imgBlindBox)?.let {
                it.playAnimation()
                return
            }
        }
        // A null composition or a missing view skips straight to the loop. blindBoxAnimating stays
        // true until playBoxLoop clears it.
        playBoxLoop()
    }

    private fun onBoxTransitionError(error: Throwable?) {
        // A failed transition load still moves on to the loop, which has its own static-image
        // fallback.
        playBoxLoop()
    }

    /**
     * 更新拍拍动态内容区域
     */
    fun updateContent(
        dataBus: DataBus,
        auctionContent: String?,
        auctionContentUrl: String?
    ) {
        this.dataBus = dataBus
        // Empty content restores the default "拍拍关系" label, matching what resetAuctionView shows.
        if (TextUtils.isEmpty(auctionContent)) {
            findViewById<TextView?>(R.id.tvAuctionContent)?.text = "拍拍关系"
        } else {
            findViewById<TextView?>(R.id.tvAuctionContent)?.text = auctionContent
        }

        if (!auctionContentUrl.isNullOrEmpty()) {
            findViewById<ImageView?>(R.id.imgAuctionContent)?.let {
                if (!GlideUtils.isContextDestroyed(it.context)) {
                    Glide.with(it).load(auctionContentUrl).into(it)
                }
            }
        } else {
            // Without a URL, the default relation icon is restored.
            findViewById<ImageView?>(R.id.imgAuctionContent)?.setImageResource(R.drawable.c_vp_icon_paipai_relation)
        }

    }

    fun updatePaiProgress(
        dataBus: DataBus?,
        contributionValue: Long,
        auctionPaiList: MutableList<AuctionPaiModel>?
    ) {
        this.dataBus = dataBus
        val paiProgressBar = findViewById<PaiProgressBar>(R.id.paiPb)
        // Nothing happens unless bindAuction has already shown the bar because the model had
        // showProgressBar set.
        if (paiProgressBar?.visibility != View.VISIBLE) {
            return
        }
        paiProgressBar?.let {
            // A null tier list hides the bar. An empty grouping result leaves the bar as it is.
            if (auctionPaiList == null) {
                it.ensureGone()
            } else {
                // The tiers are split by DataConvertUtil with 4 as the group argument. Each group
                // is then treated as one level of the bar.
                val groups = DataConvertUtil.splitIntoGroups(auctionPaiList, 4)
                if (groups.isNullOrEmpty()) {
                    return
                }
                it.ensureVisible()
                // Once the bar reports the max state, later calls only reapply it and skip all
                // tier calculation.
                if (it.isMaxState()) {
                    it.setPbMaxState()
                    return
                }
                // The group that contains contributionValue decides which value list and level
                // labels are shown. The progress within that group decides the fill.
                val pbPosition = DataConvertUtil.findGroupIndex(contributionValue, groups)
                it.setCurrentValueList(contributionValue, pbPosition, groups)
                it.updateLevels(pbPosition, groups)
                val currentGroup = groups[pbPosition]
                if (!currentGroup.isNullOrEmpty()) {
                    val pbProgress = DataConvertUtil.calcLevelProgress(contributionValue, currentGroup)
                    it.updateProgress(pbProgress)
                    // A fill of 100 within the current group switches the bar to the max state.
                    // That state short-circuits every later update.
                    if (pbProgress == 100) {
                        it.setPbMaxState()
                    } else {
                        it.updateProgress(pbProgress)
                    }
                }
            }
        }
    }

    fun updateBidders(dataBus: DataBus, bidders: MutableList<AuctionBidderModel>?) {
        this.dataBus = dataBus
        if (bidders.isNullOrEmpty()) {
            resetBidders()
        } else {
            // Models map to seats by index: 0 goes to bidderOne, 1 to bidderTwo and 2 to
            // bidderThree. Models past the third are ignored.
            for ((index, model) in bidders.withIndex()) {
                when (index) {
                    0 -> findViewById<BidderView?>(R.id.bidderOne)?.setData(dataBus, model, index)
                    1 -> findViewById<BidderView?>(R.id.bidderTwo)?.setData(dataBus, model, index)
                    2 -> findViewById<BidderView?>(R.id.bidderThree)?.setData(dataBus, model, index)
                    else -> {
                    }
                }
            }
        }
    }

    fun updateActionButton(dataBus: DataBus?, model: RoomAuctionModel?) {
        this.dataBus = dataBus
        // Owners and managers see one of three labels depending on the seat. With no seated user
        // they see "查看麦序". With a seated user they see "定拍" if auctionedValue converts to a number
        // above zero, such as "120", and "流拍" otherwise, such as "0".
        if (isAlleTorActive()) {
            if (model?.auctionedUserId.isNullOrEmpty()) {
                findViewById<TextView?>(R.id.tvAuctionAct)?.text = "查看麦序"
            } else {
                // 如果还没有贡献值
                val auctionedValue = model?.auctionedValue ?: "0"
                if (auctionedValue.stringToInt() > 0) {
                    findViewById<TextView?>(R.id.tvAuctionAct)?.text = "定拍"
                } else {
                    findViewById<TextView?>(R.id.tvAuctionAct)?.text = "流拍"
                }
            }
        } else {
            // Every other user sees the join label, whatever state the auction is in.
            findViewById<TextView?>(R.id.tvAuctionAct)?.text = "参与拍拍"
        }
    }

    private fun isCurrentUserAuctioneer(): Boolean {
        // TextUtils.equals compares the two strings by content, so the stored auctioneer id only
        // needs the same characters as the session id.
        return TextUtils.equals(auctioneerUser?.userId, UserSession.getCurrentUserId())
    }

    private fun setAvatarPendant(drawable: Drawable?) {
        // Receives the pendant drawable loaded in bindAuctioneer. resetAuctionView clears it by
        // passing null directly.
        findViewById<RingAvatarView?>(R.id.auctioneerAvatar)?.setGuardianPendant(drawable)
    }
}
