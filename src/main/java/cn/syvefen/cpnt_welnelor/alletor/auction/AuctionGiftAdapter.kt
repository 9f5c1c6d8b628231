/*
 * Binds each auction gift cell in a grid: the image with an optional tag badge, the name, the time
 * text, the selected count, the highlight and the plus/minus buttons. A full bind runs every
 * binder, while an Int payload redraws only part of the cell: 1 after the check state toggles and
 * 2 after the count changes. The highlight, the container visibility and the button backgrounds
 * follow the item's isChecked, isLocked, multiple and countState, which the host fragment sets
 * before it notifies the adapter.
 */
package cn.syvefen.cpnt_welnelor.alletor.auction

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.WeakHashMap
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AuctionGiftInfo
import cn.syvefen.lib.utils.ext.stringToLong
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide

/**
 * 拍卖礼物展示Adapter
 */
class AuctionGiftAdapter : BaseQuickAdapter<AuctionGiftInfo, BaseViewHolder>(
    R.layout.c_vp_auction_gift_adapter, null
) {

    /**
     * Maps each tag ImageView to its current load target. The weak keys let discarded views drop
     * out without being removed here.
     */
    private val tagTargets = WeakHashMap<ImageView, GiftTagTarget>()

    override fun convert(holder: BaseViewHolder, item: AuctionGiftInfo) {
        bindImage(holder, item)
        bindName(holder, item)
        bindTime(holder, item)
        bindSelectedCount(holder, item)
        bindBackground(holder, item)
        updateContainerVisibility(holder, item)
        bindCountButtons(holder, item)
    }

    /**
     * Each payload is cast to Int, and only 1 and 2 are handled. Payload 1 refreshes everything
     * that depends on isChecked and re-applies the marquee flags on the name. Payload 2 touches
     * only the count text and the buttons, so no image is reloaded.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: AuctionGiftInfo,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                when (it as Int) {
                    1 -> {
                        bindBackground(holder, item)
                        updateContainerVisibility(holder, item)
                        bindSelectedCount(holder, item)
                        bindCountButtons(holder, item)
                        enableMarquee(holder.getView(R.id.tvAuctionGiftName))
                    }
                    2 -> {
                        bindSelectedCount(holder, item)
                        updateCountButtons(holder, item)
                    }
                }
            }
        } else {
            bindImage(holder, item)
            bindName(holder, item)
            bindTime(holder, item)
            bindSelectedCount(holder, item)
            bindBackground(holder, item)
            updateContainerVisibility(holder, item)
            bindCountButtons(holder, item)
        }

    }

    private fun bindImage(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val giftView = holder.getView<ImageView>(R.id.ivAuctionGift)
        Glide.with(giftView).asBitmap().load(item.imageUrl).into(giftView)

        val giftTagView = holder.getView<ImageView>(R.id.ivGiftTag)
        giftTagView.visibleOrGone(!item.tagImage.isNullOrEmpty())
        // Cancels the tag request from this view's previous bind, so a slow load for another item
        // cannot land on the reused cell.
        tagTargets.remove(giftTagView)?.let { Glide.with(giftTagView).clear(it) }
        if (!TextUtils.isEmpty(item.tagImage)) {
            val target = GiftTagTarget(giftTagView)
            tagTargets[giftTagView] = target
            Glide.with(giftTagView).load(item.tagImage)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(target)
        }
    }

    private fun bindName(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val nameView = holder.getView<TextView>(R.id.tvAuctionGiftName)
        enableMarquee(nameView)
        // A null multiple counts as 1. A gift named A with multiple 3 reads Ax3.
        val multiple = item.multiple ?: 1
        nameView.text = if (multiple > 1) {
            "${item.name}x$multiple"
        } else {
            item.name
        }
        // Both branches set the icon and the gravity because the view is reused. A locked item
        // gets the lock icon with start-aligned text.
        if (item.isLocked == true) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.c_vp_auction_gift_lock, 0, 0, 0
            )
            nameView.gravity = Gravity.START
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            nameView.gravity = Gravity.CENTER
        }
    }

    /**
     * Marks the view selected and focusable, which is the state a marquee-ellipsized TextView
     * needs before it scrolls.
     */
    private fun enableMarquee(view: TextView) {
        view.isSelected = true
        view.isFocusable = true
        view.isFocusableInTouchMode = true
    }

    private fun bindTime(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val timeView = holder.getView<TextView>(R.id.tvAuctionTime)
        // A null remainingTime becomes "0". The parsed long and the current clock time go to
        // TimeUtils.getDatePoor to produce the text.
        timeView.text = TimeUtils.getDatePoor((item.remainingTime ?: "0").stringToLong(), System.currentTimeMillis())
    }

    private fun bindBackground(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val giftContainer = holder.getView<ConstraintLayout>(R.id.giftContainer)
        // Locked items never show the highlight, even when they are checked. Resource 0 removes a
        // background left by a previous item.
        if (item.isChecked && item.isLocked != true) {
            giftContainer.setBackgroundResource(R.drawable.c_vp_item_feature_tag_selected_dark)
        } else {
            giftContainer.setBackgroundResource(0)
        }
    }

    private fun bindSelectedCount(holder: BaseViewHolder, item: AuctionGiftInfo) {
        holder.getView<TextView>(R.id.tvSelectCount).text = "已选${item.selectedCount}"
    }

    private fun updateContainerVisibility(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val timeContainer = holder.getView<LinearLayout>(R.id.auctionGiftTimeContainer)
        val countContainer = holder.getView<ConstraintLayout>(R.id.auctionGiftCountContainer)
        val multiple = item.multiple ?: 1
        // Exactly one container is visible. An unchecked item, or one with multiple 1, shows the
        // time row; a checked item with multiple 2 or more shows the count controls. Example: a
        // checked item with a null multiple gives 1, so the time row stays.
        timeContainer.visibleOrGone(!item.isChecked || (item.isChecked && multiple == 1))
        countContainer.visibleOrGone(item.isChecked && multiple > 1)
    }

    /**
     * Only sets the drawable. onLoadCleared does nothing, so the badge keeps its last image until
     * the next load replaces it.
     */
    private class GiftTagTarget(private val view: ImageView) :
        CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?,
        ) {
            view.setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * Resets both buttons to normal first, because updateCountButtons changes at most one of them.
     */
    private fun bindCountButtons(holder: BaseViewHolder, item: AuctionGiftInfo) {
        holder.getView<TextView>(R.id.tvGiftPlus).setBackgroundResource(R.drawable.c_vp_auction_gift_count_plus)
        holder.getView<TextView>(R.id.tvGiftReduce).setBackgroundResource(R.drawable.c_vp_auction_gift_count_reduce)
        updateCountButtons(holder, item)
    }

    /**
     * States 1 and 2 mark plus or minus as at its limit, and states 3 and 4 return plus or minus
     * to normal; any other value changes nothing. On a payload-2 bind the untouched button keeps
     * its old background. Example: a count going from 2 to a cap of 3 gives state 1, so only plus
     * changes.
     */
    private fun updateCountButtons(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val plusView = holder.getView<TextView>(R.id.tvGiftPlus)
        val reduceView = holder.getView<TextView>(R.id.tvGiftReduce)
        // 更新背景
        when (item.countState) {
            1 -> plusView.setBackgroundResource(R.drawable.c_vp_auction_gift_count_plus_limit)
            2 -> reduceView.setBackgroundResource(R.drawable.c_vp_auction_gift_count_reduce_limit)

            3 -> plusView.setBackgroundResource(R.drawable.c_vp_auction_gift_count_plus)
            4 -> reduceView.setBackgroundResource(R.drawable.c_vp_auction_gift_count_reduce)
        }
    }
}
