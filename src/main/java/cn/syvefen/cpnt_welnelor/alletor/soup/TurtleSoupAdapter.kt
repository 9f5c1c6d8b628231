/*
 * Binds each SoupInfo to one list row: title, text, tags and a background chosen by hasSelect.
 * LoadMoreModule adds load-more support on top of BaseQuickAdapter.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SoupInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TurtleSoupAdapter : BaseQuickAdapter<SoupInfo, BaseViewHolder>(R.layout.c_vp_turtle_soup_item), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SoupInfo) {
        holder.itemView.findViewById<TextView>(R.id.soup_title).text = item.soupName
        holder.itemView.findViewById<TextView>(R.id.soup_content).text = item.soupText
        holder.itemView.findViewById<TurtleSoupTagLayout>(R.id.soup_tag_layout).setTags(item.labels)
        // Both branches set a background, so a recycled row never keeps the previous item's
        // selected look.
        holder.itemView.findViewById<ConstraintLayout>(R.id.soup_container).setBackgroundResource(if (item.hasSelect) {
            R.drawable.c_vp_bg_turtle_item_selected
        } else {
            R.drawable.c_vp_bg_turtle_item_unselected
        })
    }
}
