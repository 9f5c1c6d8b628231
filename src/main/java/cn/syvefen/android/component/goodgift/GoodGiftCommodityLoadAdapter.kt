/*
 * Binds each Commodity into a load-more list cell, showing its image, a name with optional tag
 * prefixes, a price block and an optional price icon. A private backpack flag picks between two
 * price layouts: in backpack mode the cell shows a grey "可赠数量" label and the balance; otherwise it
 * shows "¥", the price and, if the original price differs, a struck-through original price. After
 * that choice, a night-mode preference read on each bind overrides the colours. The flag is only
 * read during convert, so set it before rows are bound, because existing rows keep their look
 * until rebound.
 */
package cn.syvefen.android.component.goodgift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.square.ralrito.model.bean.Commodity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import transform.RoundedCornersTransform
import app.util2.CollectionUtils2
import app.util2.DensityUtils2
import app.util2.SharedPrefs
import span.GradientTextSpan

class GoodGiftCommodityLoadAdapter(activity: Context, @LayoutRes layoutResId: Int): BaseQuickAdapter<Commodity, GoodGiftCommodityLoadAdapter.CommodityVH>(layoutResId),
    LoadMoreModule {

    private var backpackMode = false
    private val activityContext = activity

    @SuppressLint("SetTextI18n")
    override fun convert(holder: CommodityVH, item: Commodity) {
        // Image options are rebuilt on every bind; the image is loaded through the activity
        // context passed to the constructor.
        Glide.with(activityContext).load(item.commodityUrl).apply(buildRequestOptions()).into(holder.content)
        bindCommodityName(item, holder)
        // Both branches set the colour, size and text of the same views, so a recycled holder does
        // not keep values from the other mode.
        if (backpackMode) {
            holder.commodityPriceTag.setTextColor(
                ContextCompat.getColor(
                    holder.commodityPriceTag.context,
                    R.color.color_909090
                )
            )
            holder.commodityPriceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            holder.commodityPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            holder.commodityPriceTag.text = "可赠数量"
            holder.commodityPrice.text = item.backpackBalance.toString()
            holder.commodityOriginPrice.visibility = View.GONE
        } else {
            holder.commodityPriceTag.setTextColor(
                ContextCompat.getColor(
                    holder.commodityPriceTag.context,
                    R.color.color_25D4D0
                )
            )
            holder.commodityPriceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            holder.commodityPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            holder.commodityPriceTag.text = "¥"
            holder.commodityPrice.text = item.price.toString()
            // The original price is hidden when it equals the price; with price 10 and
            // originalPrice 15 the view shows "¥15" struck through next to "¥" and "10".
            if (item.originalPrice == item.price) {
                holder.commodityOriginPrice.visibility = View.GONE
            } else {
                holder.commodityOriginPrice.visibility = View.VISIBLE
                // OR-ing keeps the paint's existing flags and only adds strike-through.
                holder.commodityOriginPrice.paint.flags = holder.commodityOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.commodityOriginPrice.text = "¥${item.originalPrice}"
            }
        }

        // This runs after the mode branch, so the night colours replace the ones just set, and the
        // price tag colour again depends on the mode.
        if (isNightMode) {
            holder.commodityName.setTextColor(
                ContextCompat.getColor(
                    holder.commodityName.context, R.color.color_686881
                )
            )
            holder.commodityPrice.setTextColor(
                ContextCompat.getColor(
                    holder.commodityPrice.context, R.color.color_20A6AF
                )
            )
            holder.commodityOriginPrice.setTextColor(
                ContextCompat.getColor(
                    holder.commodityPrice.context, R.color.color_686881
                )
            )
            if (backpackMode) {
                holder.commodityPriceTag.setTextColor(
                    ContextCompat.getColor(
                        holder.commodityPriceTag.context, R.color.color_3b3b48
                    )
                )
            } else {
                holder.commodityPriceTag.setTextColor(
                    ContextCompat.getColor(
                        holder.commodityPriceTag.context, R.color.color_20A6AF
                    )
                )
            }
            holder.container.setBackgroundResource(R.drawable.bg_s00_night_corner_8)
        }

        // Visibility is set in both cases so a recycled row never shows a previous item's icon.
        if (!TextUtils.isEmpty(item.priceIconUrl)) {
            holder.commodityTag.visibility = View.VISIBLE
            Glide.with(holder.commodityTag).load(item.priceIconUrl).into(holder.commodityTag)
        } else {
            holder.commodityTag.visibility = View.GONE
        }
    }

    /**
     * Centre-crops the image, then applies RoundedCornersTransform with radius 8 and the flag
     * pattern true, true, false, false.
     */
    private fun buildRequestOptions(): RequestOptions {
        return RequestOptions()
            .centerCrop()
            .transform(
                RoundedCornersTransform(
                    8,
                    true,
                    true,
                    false,
                    false
                )
            )
    }

    /**
     * The getter queries SharedPrefs on every access, so a changed preference applies from the
     * next bind.
     */
    private val isNightMode: Boolean
        get() = SharedPrefs.getBooleanById(R.string.sp_night_mode)

    /**
     * Tag texts are only shown outside backpack mode. Each tag gets its own gradient span covering
     * just its characters, and the plain name follows. For tags "AB" and "C", spans cover 0..2 and
     * 2..3, and the name starts at index 3.
     */
    private fun bindCommodityName(commodity: Commodity, vh: CommodityVH) {
        if (backpackMode || CollectionUtils2.isEmpty(commodity.operationTitleTagTexts)) {
            vh.commodityName.text = commodity.commodityName
            return
        }
        var tagTextLength = 0
        val spannableStringBuilder = SpannableStringBuilder()
        commodity.operationTitleTagTexts?.forEach {
            spannableStringBuilder.append(it)
            val gradientTextSpan = GradientTextSpan(
                activityContext.resources.getColor(R.color.color_s_11),
                activityContext.resources.getColor(R.color.color_s_00),
                DensityUtils2.dpToPx(2f),
                DensityUtils2.dpToPx(4f),
                DensityUtils2.dpToPx(12f)
            )
            // EXCLUSIVE_EXCLUSIVE keeps later appended text, including the next tag and the name,
            // from extending this span.
            spannableStringBuilder.setSpan(gradientTextSpan, tagTextLength, it.length + tagTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tagTextLength += it.length
        }
        spannableStringBuilder.append(commodity.commodityName)
        vh.commodityName.text = spannableStringBuilder
    }

    /**
     * Changes only the field; it does not redraw rows that are already bound.
     */
    fun setBackpackMode(backpackMode: Boolean) {
        this.backpackMode = backpackMode
    }

    /**
     * Every view is looked up once when the holder is created, so the item layout must contain all
     * these ids, or initialising a non-null property fails.
     */
    class CommodityVH(itemView: View): BaseViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.fl_container)
        val content: ImageView = itemView.findViewById(R.id.iv_commodity)
        val commodityName: TextView = itemView.findViewById(R.id.tv_commodity)
        val commodityPrice: TextView = itemView.findViewById(R.id.tv_commodity_price)
        val commodityOriginPrice: TextView = itemView.findViewById(R.id.tv_commodity_origin_price)
        val commodityPriceTag: TextView = itemView.findViewById(R.id.tv_commodity_price_tag)
        val commodityTag: ImageView = itemView.findViewById(R.id.img_commodity_tag)
    }

}
