/*
 * Binds each tag string to the text view of one tag item layout, so the flex-wrapped tag list can
 * show it as a chip.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.widget.TextView
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TurtleSoupTagAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_turtle_soup_tag_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tvSoupTagName).text = item
    }

}
