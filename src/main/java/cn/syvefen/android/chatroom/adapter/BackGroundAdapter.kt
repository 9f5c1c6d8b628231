/*
 * Binds background images into a list, loading each item's URL as a bitmap with 8dp rounded
 * corners through Glide. The first time the row at position 0 is bound, it simulates a tap on it
 * so that row starts out selected. A flag on the adapter makes that tap happen once, so later
 * rebinds of position 0 do not tap again.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.BackgroundModel
import cn.syvefen.android.lib.common.view.RoundImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import density.DensityUtils

class BackGroundAdapter : BaseQuickAdapter<BackgroundModel, BaseViewHolder>(R.layout.item_background_atmosphere) {

    /**
     * Cleared after the first simulated tap and never set back, so replacing the data does not tap
     * again.
     */
    private var isFirst = true

    override fun convert(holder: BaseViewHolder, item: BackgroundModel) {
        val imageView = holder.getView<RoundImageView>(R.id.src_image)

        Glide.with(context)
            .asBitmap()
            .load(item.backgroundUrl)
            .apply(cornerRequestOptions)
            .into(imageView)

        // select the first item once, on its first bind
        if (holder.adapterPosition == 0 && isFirst) {
            // Runs the item view's click handling as if the user had tapped it.
            holder.itemView.performClick()
            isFirst = false
        }
    }

    /**
     * Built once per adapter and shared by every bind; 8dp is converted to pixels when the adapter
     * is constructed.
     */
    private val cornerRequestOptions: RequestOptions =
        RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(8f)))
}
