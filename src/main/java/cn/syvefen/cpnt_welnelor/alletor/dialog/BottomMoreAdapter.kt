/*
 * Binds each BottomMoreFunction to one item view: its icon as the icon view's background resource,
 * its name as text, and the red dot's visibility from showRedDot.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BottomMoreAdapter : BaseQuickAdapter<BottomMoreFunction, BaseViewHolder>(R.layout.c_vp_item_bottom_more) {
    override fun convert(holder: BaseViewHolder, item: BottomMoreFunction) {
        holder.getView<ImageView>(R.id.ivIcon).setBackgroundResource(item.icon)
        holder.setText(R.id.tvName, item.name.toString())
                .setVisible(R.id.tvRedPoint, item.showRedDot)
    }
}
