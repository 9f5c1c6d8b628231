/*
 * Binds background choices to cells. Each cell draws a top-to-bottom gradient between the item's
 * start and end hex colors, shows vBg when the item is selected, and fetches a tag image when
 * NetworkHelper reports no Wi-Fi. A bind with the "REFRESH" payload updates only the selection
 * overlay.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import cn.quarolor.android.nawa.model.AvatarBgColorMo
import cn.syvefen.lib.sensetime.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import utils.ContextUtils.NetworkHelper

class MuAvatarBackgroundAdapter : BaseQuickAdapter<AvatarBgColorMo, BaseViewHolder>(
    R.layout.l_cm_meta_avatar_background_item
) {
    @SuppressLint("Range")
    override fun convert(holder: BaseViewHolder, item: AvatarBgColorMo) {
        // Color.parseColor throws on a malformed value such as "#12"; catching it here lets the
        // overlay and tag steps still run, and ivColor keeps whatever it showed before.
        try {
            val gradientColorStart = Color.parseColor(item.startHexValue)
            val gradientColorEnd = Color.parseColor(item.endHexValue)
            val gradientColors = intArrayOf(gradientColorStart, gradientColorEnd)
            // For example, "#FF0000" to "#0000FF" gives red at the top fading to blue at the
            // bottom.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColors
            )
            holder.getView<ImageView>(R.id.ivColor).setImageDrawable(gradientDrawable)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        holder.getView<View>(R.id.vBg).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE
        val ivTag = holder.getView<ImageView>(R.id.ivBgTag)
        if (!NetworkHelper.isConnectedByWifi(context)) {
            Glide.with(ivTag).load(item.tagUrl).into(ivTag)
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: AvatarBgColorMo,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        if(payloads.contains("REFRESH")){
            holder.getView<View>(R.id.vBg).visibility =
                if (item.isSelected) View.VISIBLE else View.GONE
        }
    }

    companion object {

    }
}
