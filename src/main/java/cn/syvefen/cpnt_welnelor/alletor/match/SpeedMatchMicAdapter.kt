/*
 * Binds each Int item to the tvMicApply label: 3 and 4 each get their own apply text, and any
 * other value leaves the label's text untouched.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.widget.TextView
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpeedMatchMicAdapter(items: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.c_vp_item_window_tip_mic, items) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.getView<TextView>(R.id.tvMicApply).apply {
            when (item) {
                3 -> text = "申请嘉宾位"
                4 -> text = "申请冲人位"
            }
        }
    }
}
