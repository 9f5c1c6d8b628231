/*
 * Lists plain answer strings as fixed-height text rows. Each row's background, text color and
 * enabled state come from adapter-wide flags that are read during every bind.
 */
package cn.syvefen.android.component.chat.adapter

import android.view.View
import cn.syvefen.android.component.chat.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import density.DensityUtils

class ChatMaskAnswerListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.c_ct_item_mask_quesion_list_item
) {
    private var showClear = true
    private var hintStr = ""
    private val liHeight = DensityUtils.dpToPx(40f)
    private var enabled = true
    override fun convert(holder: BaseViewHolder, item: String) {
        // When showClear is set, the row uses the open-item selector with fixed s_02 text.
        // Otherwise it uses the regular selector and a selected-state color list.
        if (showClear) {
            holder.setBackgroundResource(R.id.tvContent, R.drawable.selector_bistro_answer_list_open_item)
            holder.setTextColorRes(R.id.tvContent, R.color.color_s_02)
        } else {
            holder.setBackgroundResource(R.id.tvContent, R.drawable.selector_bistro_answer_list_item)
            holder.setTextColorRes(R.id.tvContent, R.color.app_selector_s00_s01_selected)
        }
        // liHeight is 40dp converted to pixels once, at construction. If the view has no layout
        // params yet, its height is left as laid out.
        holder.getView<View>(R.id.tvContent).layoutParams?.height = liHeight
        holder.setText(R.id.tvContent, item)
        holder.getView<View>(R.id.tvContent).setEnabled(enabled)
    }
}
