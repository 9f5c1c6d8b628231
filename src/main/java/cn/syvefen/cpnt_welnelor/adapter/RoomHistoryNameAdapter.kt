/*
 * Shows each history name string in a row's TextView, looked up through itemView.findViewById on
 * every bind.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.TextView
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomHistoryNameAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_room_history_name_item_layout) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_history_name).text = item
    }
}
