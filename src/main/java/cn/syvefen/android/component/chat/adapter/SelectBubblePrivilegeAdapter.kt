/*
 * Lists bubble options with a title and a rounded image, and marks one row as selected by showing
 * its background and radio views. updateSelection moves the mark and refreshes only the old and
 * new rows with a payload. Those rows therefore take the payload convert path, which updates the
 * two marks without reloading the image.
 */
package cn.syvefen.android.component.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ChatBubbleBean

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import density.DensityUtils

class SelectBubblePrivilegeAdapter(layoutId: Int) : BaseQuickAdapter<ChatBubbleBean?, BaseViewHolder>(layoutId) {
    /**
     * Starts at 0, so the first item shows as selected until updateSelection is called.
     */
    private var selectedPosition = 0
    private var previousPosition = 0

    override fun convert(holder: BaseViewHolder, item: ChatBubbleBean?) {
        item?.let {
            // 设置标题
            holder.getView<TextView>(R.id.tvBubbleTitle).text = it.commodityName
            //自定义圆形角
            val multiTransformation = MultiTransformation(CenterCrop(), RoundedCorners(DensityUtils.dp2px(8f)));
            // 加载图片
            Glide.with(context)
                .load(it.commodityUrl)
                .centerCrop()
                .transform(multiTransformation)
                .into(holder.getView<ImageView>(R.id.imgBubble))

            // The row's index is looked up from the item itself rather than taken from the holder.
            holder.setVisible(R.id.vSelectBg, selectedPosition == getItemPosition(it))
            holder.setVisible(R.id.imgRadio, selectedPosition == getItemPosition(it))
        }
    }

    override fun convert(holder: BaseViewHolder, item: ChatBubbleBean?, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.setVisible(R.id.vSelectBg, selectedPosition == getItemPosition(item))
        holder.setVisible(R.id.imgRadio, selectedPosition == getItemPosition(item))
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun updateSelection(position: Int, v: View) {
        if (selectedPosition != position) {
            // Example: with 2 selected and 5 tapped, previous becomes 2 and selected becomes 5,
            // and rows 5 and 2 are refreshed; tapping 5 again does nothing.
            previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(position, v)
            notifyItemChanged(previousPosition, v)
        }
    }
}
