/*
 * Renders limited gifts with a single selected cell, plus their images, corner labels and prices.
 * setSelectedPosition stores the choice and requests a rebind of the new and old rows; convert
 * then compares each item's position with selectedPosition to style it. Every bind sets the
 * visibility, alpha and colors it touches, because rows are reused across items. Price text is
 * either plain or struck through, depending on labelType and freeTimes.
 */
package cn.syvefen.android.component.chat.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LimitGiftInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LimitGiftAdapter(
    layoutResId: Int,
    private val type: Int
) : BaseQuickAdapter<LimitGiftInfo, BaseViewHolder>(
    layoutResId
) {

    private val LABEL_TYPE_DEFAULT = 1
    private var selectedPosition = -1
    private var previousPosition = 0


    /**
     * Shows the price without strike-through by clearing only that bit, so the other paint flags
     * are kept.
     */
    private fun setPriceText(view: TextView, price: Int) {
        view.text = "${price} ring币"
        view.paint.flags = view.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /**
     * Strikes the price only while free uses remain. For example, freeTimes 2 replaces the flags
     * with strike-through plus anti-alias, while freeTimes 0 clears the strike bit as setPriceText
     * does.
     */
    private fun setPriceTextWithStrike(view: TextView, price: Int, freeTime: Int) {
        view.text ="${price} ring币"
        if (freeTime > 0) {
            view.paint.isAntiAlias = true
            view.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            view.paint.flags = view.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    override fun convert(holder: BaseViewHolder, item: LimitGiftInfo) {
        val selectCircle  = holder.itemView.findViewById<ImageView>(R.id.iv_selected)
        val imgGift = holder.itemView.findViewById<ImageView>(R.id.iv_gift)

        // getItemPosition looks the item up in the data list, so the selected style follows
        // selectedPosition. The play icon shows only when giftShowType is above zero.
        if (selectedPosition == getItemPosition(item)) {
            selectCircle.setBackgroundResource(R.drawable.c_ct_bg_s01_corner_8)
            val showPlay = if (item.giftShowType > 0) View.VISIBLE else View.GONE
            holder.itemView.findViewById<View>(R.id.img_play).visibility = showPlay

        } else {
            selectCircle.setBackgroundResource(R.drawable.c_ct_bg_s05_corner_8)
            holder.itemView.findViewById<View>(R.id.img_play).visibility = View.INVISIBLE
        }
        val imgLabel = holder.itemView.findViewById<ImageView>(R.id.gift_label)

        // An empty URL clears any pending load and the old drawable. A non-empty URL is loaded
        // only while the context is alive; otherwise the view is left as it is.
        if (!TextUtils.isEmpty(item.commodityUrl) && !GlideUtils.isContextDestroyed(imgGift.context)) {

        Glide.with(imgGift).load(item.commodityUrl).centerCrop().into(imgGift)
        } else if (TextUtils.isEmpty(item.commodityUrl)) {
            if (!GlideUtils.isContextDestroyed(imgGift.context)) {
                Glide.with(imgGift).clear(imgGift)
            }
            imgGift.setImageDrawable(null)
        }

        val tvGiftName = holder.itemView.findViewById<TextView>(R.id.tv_gift_name)
        val tvGiftPrice = holder.itemView.findViewById<TextView>(R.id.tv_gift_price)
        val tvGiftTagPrice = holder.itemView.findViewById<TextView>(R.id.tv_gift_tag_price)

        if (!TextUtils.isEmpty(item.commodityName)) {
            tvGiftName.text = item.commodityName
        }

        // labelType 1 shows the plain price; any other type may strike the price through,
        // depending on freeTimes.
        if (item.labelType == LABEL_TYPE_DEFAULT) {
            setPriceText(tvGiftPrice, item.price.toInt())
        } else {
            setPriceTextWithStrike(tvGiftPrice, item.price.toInt(), item.freeTimes)
        }

        // priceType 3 shows the gift tag and leaves the corner label untouched. Other types hide
        // the tag and show the corner image only when cornerMarkUrl is set.
        if (item.priceType == 3) {
            holder.itemView.findViewById<View>(R.id.gift_tag).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.gift_tag).visibility = View.GONE
            if (TextUtils.isEmpty(item.cornerMarkUrl)) {
                imgLabel.visibility = View.INVISIBLE
            } else {
                imgLabel.visibility = View.VISIBLE
                if (!GlideUtils.isContextDestroyed(context)) {
                    Glide.with(context).load(item.cornerMarkUrl).into(imgLabel)
                }
            }
        }

        // Limited gifts are dimmed and greyed. In both branches a freeTimes above zero shows a tag
        // such as "3次免费" for freeTimes 3; otherwise the tag holds the price but stays hidden.
        if (item.giftLimit) {
            selectCircle.alpha = 0.6f
            imgGift.alpha = 0.15f

            tvGiftName.setTextColor(context.resources.getColor(R.color.color_s_04))
            tvGiftPrice.setTextColor(context.resources.getColor(R.color.color_s_04))
            tvGiftTagPrice.visibility = View.INVISIBLE

            if (item.freeTimes > 0) {
                val freeText = String.format("%s次免费", item.freeTimes.toString())
                tvGiftTagPrice.text = freeText
                tvGiftTagPrice.visibility = View.VISIBLE
            }else{
                tvGiftTagPrice.text = item.price.toString()
                tvGiftTagPrice.visibility = View.INVISIBLE
            }
        } else {
            selectCircle.alpha = 1.0f
            imgGift.alpha = 1.0f


            tvGiftName.setTextColor(context.resources.getColor(R.color.color_s_02))
            tvGiftPrice.setTextColor(context.resources.getColor(R.color.color_s_06))
            tvGiftTagPrice.setTextColor(context.resources.getColor(R.color.color_s_01))
            tvGiftTagPrice.setBackgroundResource(R.drawable.c_ct_bg_corner_s09_18)

            if (item.freeTimes > 0) {
                val freeText = String.format("%s次免费", item.freeTimes.toString())
                tvGiftTagPrice.text = freeText
                tvGiftTagPrice.visibility = View.VISIBLE
            }else{
                tvGiftTagPrice.text = item.price.toString()
                tvGiftTagPrice.visibility = View.INVISIBLE
            }
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Selecting the same position again does nothing. Otherwise both the new and the previous rows
     * are rebound; on the first call, previousPosition takes the initial -1.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition != position) {
            previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(position)
            notifyItemChanged(previousPosition)
        }
    }
}
