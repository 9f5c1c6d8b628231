/*
 * Binds clue rows, numbering each clue from one and styling a side label by clue type. Rows of
 * clueType 0 show a publish/added button whose visibility follows publishVisible. Other rows
 * always show a confirmation label whose width is changed. Because row views are reused, the
 * label's original width is saved in a view tag and restored for clueType 0 rows.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.util3.Conditional
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.SharedPrefs

class SoupClueAdapter(data: MutableList<ClueItem>) : BaseQuickAdapter<ClueItem, BaseViewHolder>(R.layout.c_vp_item_clue, data) {

    /**
     * null counts as false; convert reads it for every row, so it must be set before binding.
     */
    var publishVisible: Boolean? = false
    override fun convert(holder: BaseViewHolder, item: ClueItem) {
        // Position 0 is shown as "1、" followed by the clue text.
        holder.setText(R.id.tvClueText, "${holder.absoluteAdapterPosition + 1}、${item.clueText}")
        val tvPublish: TextView = holder.itemView.findViewById(R.id.tvPublishClue)
        tvPublish.visibleOrGone(publishVisible ?: false)
        if (item.clueType == 0) {
            (tvPublish.getTag(R.id.tvPublishClue) as? Int)?.let { tvPublish.layoutParams.width = it }
            if (item.published == true) {
                tvPublish.setBackgroundResource(R.drawable.lib_ct_btn_dark)
                tvPublish.setTextColor(Color.parseColor("#9478EA"))
                tvPublish.text = tvPublish.context.resources.getString(R.string.c_vp_turtle_soup_added)
            } else {
                tvPublish.setBackgroundResource(R.drawable.lib_ct_btn_light)
                tvPublish.setTextColor(Color.parseColor("#5AEFDE"))
                tvPublish.text = tvPublish.context.resources.getString(R.string.c_vp_turtle_soup_publish)
            }
        } else {
            // Shown even when publishVisible is false; in that case it only narrows to 14 dp.
            tvPublish.visibleOrGone(true)
            val params: LinearLayout.LayoutParams = tvPublish.layoutParams as LinearLayout.LayoutParams
            // Saved only once, so the tag keeps the width from before any change.
            if (tvPublish.getTag(R.id.tvPublishClue) == null) tvPublish.setTag(R.id.tvPublishClue, params.width)
            params.width = if (publishVisible == true) dp(60) else dp(14)
            tvPublish.setBackgroundResource(0)
            tvPublish.setTextColor(Conditional.pick(
                SharedPrefs.getBooleanById(R.string.sp_night_mode),
                Color.parseColor("#07C23C"),
                Color.parseColor("#4CD964")
            ))
            tvPublish.text = "是"
        }
    }
}
