/*
 * Fills a four-column grid of publish states, each cell showing a state tip and an emoji loaded by
 * Glide. Cells are made square once per view holder, sized from the screen width, so the binding
 * in convert only sets content. There is no selection state.
 */
package cn.syvefen.android.component.bubble.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import cn.syvefen.android.component.bubble.api.bean.StateBean
import cn.syvefen.android.component.chat.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.util2.DisplayUtils

class PublishStatusAdapter : BaseQuickAdapter<StateBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_publish_status) {
    private companion object {
        const val SPAN_COUNT = 4
    }

    /**
     * For example, on a 1080px screen where 30dp is 90px, (1080 − 90) / 4 = 247.5, which is
     * truncated to 247px.
     */
    private val itemSize = ((DisplayUtils.getRealScreenWidth() - DisplayUtils.dpToPx(30f)) / SPAN_COUNT).toInt()

    override fun convert(holder: BaseViewHolder, item: StateBean) {
        holder.setText(R.id.statusTipTv, item.stateTip)
        val emojiIv = holder.getView<ImageView>(R.id.emojiIv)
        Glide.with(emojiIv).load(item.emoji).into(emojiIv)
    }


    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val rootLl = viewHolder.getView<LinearLayout>(R.id.statusLl)
        val layoutParams = rootLl.layoutParams
        layoutParams.height = itemSize
        layoutParams.width = itemSize
        rootLl.layoutParams = layoutParams
    }
}
