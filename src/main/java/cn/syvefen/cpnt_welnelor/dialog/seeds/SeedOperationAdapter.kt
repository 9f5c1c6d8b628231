/*
 * Renders each SeedsDialog.Operate as an icon, a title and a red dot whose visibility follows
 * isShowRedDot. It uses getViewOrNull, so a layout lacking any of these views just skips that
 * view.
 */
package cn.syvefen.cpnt_welnelor.dialog.seeds

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.reddot.RingRedDotView
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.square.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DensityUtils2

class SeedOperationAdapter :BaseQuickAdapter<SeedsDialog.Operate,BaseViewHolder>(R.layout.item_dialog_type){

    override fun convert(holder: BaseViewHolder, operate: SeedsDialog.Operate) {
        val ivIcon = holder.getViewOrNull<ImageView>(R.id.iv)
        val reddot = holder.getViewOrNull<RingRedDotView>(R.id.red_point)
        val tvContent = holder.getViewOrNull<TextView>(R.id.tv_content)
        ivIcon?.setImageResource(operate.iconRes)
        tvContent?.text = operate.title
        reddot?.visibleOrInvisible(operate.isShowRedDot)
    }

    /**
     * Margins are set here, once per created holder, rather than in convert, so recycled holders
     * keep the 15 dp spacing without reapplying it on each bind.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val iv = viewHolder.getViewOrNull<ImageView>(R.id.iv)
        iv?.run {
            // The cast assumes the icon's parent is a RelativeLayout; any other parent type throws
            // a ClassCastException.
            val layoutParams = iv.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtils2.dpToPx(15f)
            layoutParams.rightMargin = DensityUtils2.dpToPx(15f)
            iv.layoutParams = layoutParams
        }
    }
}
