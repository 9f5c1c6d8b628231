/*
 * Binds one limited-time gift prize row. Selection swaps the background drawable, and a non-empty
 * corner mark shows the label. The count or day text is chosen by a fixed priority, then the
 * picture is loaded with Glide or cleared.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargePrizeModel
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LimitTimeGiftNewAdapter : BaseQuickAdapter<GiftPurchaseRechargePrizeModel, BaseViewHolder>(
    R.layout.c_vp_item_limit_gift_new, null
) {

    @SuppressLint("SetTextI18n") // 此处数字，无需国际化
    override fun convert(holder: BaseViewHolder, item: GiftPurchaseRechargePrizeModel) {
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val ivLimitGift = holder.getView<ImageView>(R.id.ivLimitGift)
        val ivLimitGiftBg = holder.getView<ImageView>(R.id.ivLimitGiftBg)
        val tvLabel = holder.getView<TextView>(R.id.tvLabel)
        val tvDate = holder.getView<TextView>(R.id.tvDate)
        // 已选中
        ivLimitGiftBg.setImageResource(if (item.isSelect)R.drawable.c_vp_limit_gift_item_select_bg else R.drawable.c_vp_limit_gift_item_bg)
        // 角标
        if (!item.cornerMark.isNullOrEmpty()) {
            tvLabel.visible()
            tvLabel.text = item.cornerMark
        } else {
            tvLabel.gone()
        }
        // 名称
        tvContent.setText(item.name)

        // 数量、天数
        if ((item.sendAmount ?: 0) > 0) {
            tvDate.visible()
            tvDate.text = "x${item.sendAmount}"
        } else if (item.sendDay != null) {
            val sendDay = item.sendDay!!.toInt()
            // A day count of zero or less hides the view but keeps its space, unlike gone. The
            // text is still set, for example "0天".
            tvDate.visibleOrInvisible(sendDay > 0)
            tvDate.text = "${sendDay}天"
        } else {
            tvDate.gone()
        }
        // 图片
        if (!item.pic.isNullOrEmpty())
            Glide.with(ivLimitGift).load(item.pic).into(ivLimitGift)
        else {
            // Clearing cancels a pending load on this recycled holder, so an earlier row's image
            // cannot arrive here after the drawable is nulled.
            Glide.with(ivLimitGift).clear(ivLimitGift)
            ivLimitGift.setImageDrawable(null)
        }
    }
}
