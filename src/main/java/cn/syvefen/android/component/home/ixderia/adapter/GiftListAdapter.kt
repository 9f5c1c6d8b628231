/*
 * Binds gift entries to rows that show the gift image, a shortened name and a whole-number price
 * in 梦核币. Loading the image depends on the network check below.
 */
package cn.syvefen.android.component.home.ixderia.adapter

import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgUsrDialogGiftItemBinding
import cn.syvefen.android.component.home.ixderia.api.bean.GiftListInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import utils.ContextUtils.NetworkHelper

class GiftListAdapter : BaseQuickAdapter<GiftListInfo, BaseViewHolder>(R.layout.c_sg_usr_dialog_gift_item) {

    lateinit var binding: CSgUsrDialogGiftItemBinding

    override fun convert(holder: BaseViewHolder, item: GiftListInfo) {
        binding = CSgUsrDialogGiftItemBinding.bind(holder.itemView)

        // When offline, no request is made and the image is cleared.
        if (!NetworkHelper.isUnavailable(context)) {
            Glide.with(context)
                .load(item.commodityUrl)
                .into(binding.ivGift)
        } else {
            Glide.with(context).clear(binding.ivGift)
        }

        // Names longer than 6 characters show their first 4 plus an ellipsis, so "abcdefgh"
        // becomes "abcd...". Names of up to 6 characters show whole, and a null or empty name
        // shows nothing.
        binding.tvName.text = if (item.commodityName.isNullOrEmpty()) {
            ""
        } else {
            if (item.commodityName!!.length > 6) {
                "${item.commodityName!!.substring(0, 4)}..."
            } else {
                item.commodityName
            }
        }

        // toInt truncates toward zero, so a price of 12.9 shows 12. Any price below 1, including
        // negatives, shows 0.
        val priceStr = if (item.price.toInt() > 0) {
            "${item.price.toInt()}梦核币"
        } else {
            "0梦核币"
        }
        binding.tvPrice.text = priceStr
    }
}
