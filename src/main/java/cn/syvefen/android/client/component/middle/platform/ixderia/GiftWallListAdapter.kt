/*
 * Binds one GiftWallItemModel into the item_user_gift_wall layout for a BaseQuickAdapter list. A
 * missing gift image URL marks an empty slot, which shows a placeholder drawable and fixed text.
 * Otherwise Glide loads the gift image and the sender head, and the name line shows the gift name
 * with its count.
 */
package cn.syvefen.android.client.component.middle.platform.ixderia

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftWallItemModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvefen.android.client.component.middle.platform.R
import utils.ContextUtils

class GiftWallListAdapter : BaseQuickAdapter<GiftWallItemModel, BaseViewHolder>(R.layout.item_user_gift_wall) {

    override fun convert(holder: BaseViewHolder, item: GiftWallItemModel) {
        val ivGift = holder.getView<ImageView>(R.id.ivGift)
        val ivSenderHead = holder.getView<MateImageView>(R.id.ivSenderHead)
        val tvName = holder.getView<TextView>(R.id.tvName)
        // True when giftImgUrl is null or empty, because a null receiver makes the safe call yield
        // null, which is not false.
        if (item.giftImgUrl?.isEmpty() != false) {
            //空数据
            ivSenderHead.ensureGone()
            ivGift.setImageResource(R.drawable.img_item_empty_gift)
            // Holders are reused, so both branches set the text color and the text.
            tvName.setTextColor(Color.parseColor("#A98CFF"))
            tvName.text = "暂无礼物"
        } else {
            //有礼物数据
            if (!item.senderAvatarName.isNullOrEmpty()) {
                ivSenderHead.ensureVisible()
            } else {
                ivSenderHead.ensureGone()
            }
            // 上下文不可用时不加载图片
            if (!ContextUtils.isInvalidContext(context)) {
                Glide.with(ivGift).load(item.giftImgUrl).into(ivGift)
                Glide.with(ivSenderHead).load(item.senderAvatarName).into(ivSenderHead)
            }
            tvName.setTextColor(Color.parseColor("#FFFFFF"))
            // A null or non-positive count shows only giftName; a count of 3 appends "x3" to it.
            tvName.text = if ((item.giftCount ?: 0) <= 0) item.giftName else "${item.giftName}x${item.giftCount ?: 0}"
        }
    }


}
