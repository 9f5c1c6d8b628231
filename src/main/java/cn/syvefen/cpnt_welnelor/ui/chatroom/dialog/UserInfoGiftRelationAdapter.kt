/*
 * Binds four kinds of cards in the user info gift area. It picks a layout by item type and reads a
 * different part of GiftUserRelationGiftModel for each: auction relation data, a gift wall entry,
 * a task list, or a CP house. convert sends each view type to one bind method. Card backgrounds
 * are loaded by Glide into a custom target that sets the container's background rather than an
 * ImageView. Task cards with more than one task start a timer that pages a ViewPager2 forward, and
 * the adapter keeps at most one such timer alive. The gift amount suffix lives in a field that
 * each gift bind overwrites.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.ActiveTaskModel
import cn.syvefen.android.chatroom.bean.CpHouseInfo
import cn.syvefen.android.chatroom.bean.GiftUserRelationGiftModel
import cn.syvefen.android.chatroom.utils.ImageBackgroundLoader
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.adapter.TaskPagerAdapter
import cn.syvefen.cpnt_welnelor.util.PagerFakeDragHelper
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.SharedPrefs
import java.util.concurrent.TimeUnit

class UserInfoGiftRelationAdapter : BaseMultiItemQuickAdapter<GiftUserRelationGiftModel, BaseViewHolder>(null) {

    /**
     * Timer that drives the task pager auto-scroll. There is one field for the whole adapter, so
     * starting a scroll for any task card disposes the timer of the previous one.
     */
    private var timerDisposable: Disposable? = null

    // userId value that marks the gift wall entry card
    private val giftWallEnterTag = "giftWallEnter"

    /**
     * Maps view types to layouts: 0 auction relation, 1 gift user or gift wall entry, 2 task
     * pager, 3 CP house. The type comes from each item, and convert must use the same numbers.
     */
    init {
        addItemType(0, R.layout.c_vp_item_card_gift_user_relation)
        addItemType(1, R.layout.c_vp_item_card_gift_user)
        addItemType(3, R.layout.c_vp_item_card_gift_user_cp)
        addItemType(2, R.layout.c_vp_item_card_gift_task)
    }

    override fun convert(holder: BaseViewHolder, item: GiftUserRelationGiftModel) {
        when (holder.itemViewType) {
            0 -> bindAuctionRelation(holder, item)
            1 -> bindGiftUser(holder, item)
            // This is a safe cast, so an itemData that is not a list reaches bindTaskPager as null
            // and the card is left unbound. The element type is not checked at runtime.
            2 -> bindTaskPager(holder, item.itemData as? List<ActiveTaskModel>)
            3 -> bindCpHouseInfo(holder, item.itemData as CpHouseInfo?)
        }
    }

    /**
     * Fills a CP house card with a background image, up to two avatars, the upper-right text and
     * the title. A null item, or a null side user, leaves the matching views as the recycled
     * holder had them.
     */
    private fun bindCpHouseInfo(holder: BaseViewHolder, item: CpHouseInfo?) {
        item ?: return
        val avatarOne = holder.getView<RingAvatarView>(R.id.iv_head_one)
        val avatarTwo = holder.getView<RingAvatarView>(R.id.iv_head_two)
        val tvMoreRelation = holder.getView<TextView>(R.id.tv_more_relation)
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        val rlBg = holder.getView<RelativeLayout>(R.id.rl_gift_bg)
        if (!item.iconUrl.isNullOrEmpty()) {
            // The image is loaded at 85 by 96 dp, center-cropped, rounded by 12 dp, and then set
            // as the container background. With no URL, the previous background stays.
            Glide.with(context).load(item.iconUrl)
                .override(85.dp(), 96.dp()).centerCrop()
                .transform(RoundedCorners(12.dp()))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        rlBg.background = resource
                    }
                    override fun onLoadCleared(drawable: Drawable?) {}
                })
        }
        val leftUser = item.leftUser
        if (leftUser != null) {
            if (!TextUtils.isEmpty(leftUser.avatarName)) {
                avatarOne.visibleOrGone(true)
                HeadHelper.loadAvatarWithFlag(avatarOne, leftUser.avatarName, leftUser.avatarColor)
            } else {
                avatarOne.visibleOrGone(false)
            }
        }
        val rightUser = item.rightUser
        if (rightUser != null) {
            if (!TextUtils.isEmpty(rightUser.avatarName)) {
                avatarTwo.visibleOrGone(true)
                HeadHelper.loadAvatarWithFlag(avatarTwo, rightUser.avatarName, rightUser.avatarColor)
            } else {
                avatarTwo.visibleOrGone(false)
            }
        }
        tvLevel.text = item.upperRightText.toString()
        tvMoreRelation.text = item.title.toString()
    }

    /**
     * Fills a gift wall card. A model whose userId equals giftWallEnterTag is the entry card,
     * which shows the entry text and hides the gift image and name. Any other model shows the
     * gift.
     */
    private fun bindGiftUser(holder: BaseViewHolder, item: GiftUserRelationGiftModel) {
        val chatRoomJoinGiftWallModel = item.giftUserModel ?: return
        val avatar = holder.getView<RingAvatarView>(R.id.avatar)
        val ivGift = holder.getView<ImageView>(R.id.iv_gift)
        val wallEnter = holder.getView<TextView>(R.id.gift_wall_enter)
        val tvGiftName = holder.getView<TextView>(R.id.tv_gift_name)
        val rlBg = holder.getView<RelativeLayout>(R.id.rl_gift_bg)
        if (giftWallEnterTag == chatRoomJoinGiftWallModel.userId) {
            wallEnter.visibility = View.VISIBLE
            ivGift.visibility = View.GONE
            tvGiftName.visibility = View.GONE
        } else {
            wallEnter.visibility = View.GONE
            ivGift.visibility = View.VISIBLE
            tvGiftName.visibility = View.VISIBLE
        }

        // Both the day and night URLs must be set. The night-mode preference then picks one. If
        // either URL is missing, the default rounded shape is used.
        if (!chatRoomJoinGiftWallModel.dayBgPicUrl.isNullOrEmpty() && !chatRoomJoinGiftWallModel.nightBgPicUrl.isNullOrEmpty()) {
            Glide.with(context).asDrawable().override(85.dp(), 96.dp())
                .load(if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                    chatRoomJoinGiftWallModel.nightBgPicUrl
                } else chatRoomJoinGiftWallModel.dayBgPicUrl).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        rlBg.background = resource
                    }
                    override fun onLoadCleared(drawable: Drawable?) {}
                })
        } else {
            rlBg.setBackgroundResource(R.drawable.shape_rect_s07_coner_12)
        }
        if (!TextUtils.isEmpty(chatRoomJoinGiftWallModel.avatarName)) {
            avatar.visibleOrGone(true)
            HeadHelper.loadAvatarWithFlag(avatar, chatRoomJoinGiftWallModel.avatarName, chatRoomJoinGiftWallModel.avatarColor)
        } else {
            avatar.visibleOrGone(false)
        }
        // Without a commodity URL, the empty-card placeholder image is shown.
        if (!TextUtils.isEmpty(chatRoomJoinGiftWallModel.commodityUrl)) {
            Glide.with(context).load(chatRoomJoinGiftWallModel.commodityUrl).into(ivGift)
        } else {
            ivGift.setImageResource(R.drawable.c_vp_img_gift_empty_card)
        }
        // runCatching swallows any exception thrown while formatting or styling, which leaves the
        // gift name text unchanged.
        runCatching {
            val bagAmount: String = context.getString(R.string.bag_amount)
            // Fills the bag_amount format with sendNum. The result is stored in the adapter field,
            // so the last formatted amount outlives this bind.
            bagAmountText = String.format(bagAmount, chatRoomJoinGiftWallModel.sendNum)
            if (!TextUtils.isEmpty(chatRoomJoinGiftWallModel.commodityName)) {
                val sb = StringBuffer()
                sb.append(chatRoomJoinGiftWallModel.commodityName)
                sb.append(bagAmountText)
                val style = SpannableString(sb)
                // The colored span starts at the first "x" after the name. For example, name
                // "Rose" plus amount text "x3" gives "Rosex3", so the span runs from index 4 to 6.
                val startIndex = sb.indexOf("x", chatRoomJoinGiftWallModel.commodityName?.length ?: 0)
                if (startIndex > -1) {
                    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(
                        SharedPrefs.getBooleanById(R.string.sp_night_mode).select("#686881", "#282828")))
                    // The span covers exactly the length of the amount text, starting at the x
                    // that was found, in a color chosen by the night-mode flag.
                    style.setSpan(foregroundColorSpan, startIndex, startIndex + bagAmountText.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                tvGiftName.text = style
                tvGiftName.isSelected = true
            } else {
                // With no commodity name, a fixed placeholder text is shown instead of the name
                // and amount.
                tvGiftName.text = "虚位以待"
            }
        }
    }

    /**
     * Sets up the task pager for a task card. A null or empty list returns before any view is
     * touched. The pager is looked up with getViewOrNull, so a layout without it is tolerated. A
     * fresh TaskPagerAdapter is installed on every bind.
     */
    private fun bindTaskPager(holder: BaseViewHolder, taskList: List<ActiveTaskModel>?) {
        if (taskList.isNullOrEmpty()) return
        val taskPager = holder.getViewOrNull<ViewPager2>(R.id.taskPager)
        taskPager?.offscreenPageLimit = 1
        // Swiping is disabled, so pages move only through startAutoScroll.
        taskPager?.isUserInputEnabled = false
        taskPager?.adapter = TaskPagerAdapter(taskList)
        taskPager?.setPageTransformer(MarginPageTransformer(12.dp()))
        // A single task never scrolls, and a timer already started for another card keeps running.
        if (taskList.size > 1) {
            startAutoScroll(taskPager)
        }
    }

    /**
     * Fills an auction relation card: the background, the relation name over its own background,
     * the first two users' avatars, the level shown as Lv. plus the level (level 3 shows Lv.3),
     * and a debounced link on the more-relation text.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAuctionRelation(holder: BaseViewHolder, item: GiftUserRelationGiftModel) {
        val auctionRelation = item.auctionRelationModel ?: return
        val avatarOne = holder.getView<RingAvatarView>(R.id.iv_head_one)
        val avatarTwo = holder.getView<RingAvatarView>(R.id.iv_head_two)
        val tvRelation = holder.getView<TextView>(R.id.tv_relation)
        val tvMoreRelation = holder.getView<TextView>(R.id.tv_more_relation)
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        val rlBg = holder.getView<RelativeLayout>(R.id.rl_gift_bg)
        if (!auctionRelation.backgroundImageUrl.isNullOrEmpty()) {
            Glide.with(context).asDrawable().override(85.dp(), 96.dp()).load(auctionRelation.backgroundImageUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        rlBg.background = resource
                    }

                    override fun onLoadCleared(drawable: Drawable?) {}
                })
        }
        // A null relation name is shown as empty text, so a recycled holder does not keep an old
        // name.
        tvRelation.text = auctionRelation.relationName ?: ""
        if (!auctionRelation.cardNameBackgroundUrlForAndroid.isNullOrEmpty()) {
            ImageBackgroundLoader.loadBackground(tvRelation, auctionRelation.cardNameBackgroundUrlForAndroid, R.drawable.c_vp_pai_relation_default)
        }
        val userInfo = auctionRelation.userInfo
        if (userInfo?.isNotEmpty() == true) {
            if (!TextUtils.isEmpty(userInfo[0].avatarName)) {
                avatarOne.visibleOrGone(true)
                HeadHelper.loadAvatarWithFlag(avatarOne, userInfo[0].avatarName, userInfo[0].avatarColor)
            } else {
                avatarOne.visibleOrGone(false)
            }
        }
        // The second avatar is filled only when there are at least two users. With fewer,
        // avatarTwo keeps its previous visibility.
        if ((userInfo?.size ?: 0) > 1) {
            if (!TextUtils.isEmpty(userInfo!![1].avatarName)) {
                avatarTwo.visibleOrGone(true)
                HeadHelper.loadAvatarWithFlag(avatarTwo, userInfo[1].avatarName, userInfo[1].avatarColor)
            } else {
                avatarTwo.visibleOrGone(false)
            }
        }
        tvLevel.text = "Lv." + auctionRelation.level
        // click is ignored if it comes within 500 ms of the previous one
        tvMoreRelation.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - tvMoreRelation.getLastClickTime() >= 500) {
                if (!auctionRelation.jumpUrl.isNullOrEmpty()) {
                    SoulRouter.instance().build(auctionRelation.jumpUrl).navigate()
                }
            }
            // The time is recorded even for ignored clicks, so steady tapping stays blocked. Taps
            // at 0, 400 and 800 ms open the link at most once, because 800 minus 400 is under 500.
            tvMoreRelation.setLastClickTime(now)
        }
    }

    /**
     * Pages taskPager forward. The first step comes after 1000 ms and then one every 2000 ms, each
     * on the main thread, moving to currentItem plus one with a 300 ms animated drag. Any earlier
     * timer is disposed first, so the adapter runs at most one.
     */
    private fun startAutoScroll(taskPager: ViewPager2?) {
        logInfo(this, "User", "startTimer")
        taskPager ?: return
        timerDisposable?.dispose()
        val disposable = Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val currentItemPosition = taskPager.currentItem
                val targetPosition = currentItemPosition + 1
                logInfo(this, "User", "currentItemPosition=$currentItemPosition,targetPosition=$targetPosition," +
                        "pager.clildcount=${taskPager.childCount},adater.count=${taskPager.adapter?.itemCount}")
                PagerFakeDragHelper.animatePageScroll(taskPager, targetPosition, 300)
            }
        timerDisposable = disposable
        // Ties the timer to the window. Detaching disposes the timer. Reattaching restarts
        // scrolling only if this timer was disposed and is still the adapter's current one, so a
        // pager whose timer was replaced by a newer bind stays still. The restart removes this
        // listener, because startAutoScroll registers a new one.
        taskPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!disposable.isDisposed) return
                v.removeOnAttachStateChangeListener(this)
                if (timerDisposable === disposable) startAutoScroll(taskPager)
            }
            override fun onViewDetachedFromWindow(v: View) {
                disposable.dispose()
            }
        })
    }

    /**
     * Last amount text built in bindGiftUser, starting as x1. It also sets the length of the
     * colored span.
     */
    private var bagAmountText = "x1"
}
