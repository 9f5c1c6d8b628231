/*
 * Binds each ReasonEntry to the tvContent text of its item, and leaves the item unbound if its
 * layout has no tvContent. SeedsDialog gives it the selected operation's reasons and reads taps
 * back from its data.
 */
package cn.syvefen.cpnt_welnelor.dialog.seeds

import android.widget.TextView
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OperationReasonAdapter :BaseQuickAdapter<ReasonEntry, BaseViewHolder>(R.layout.c_vp_item_seeds_reason) {

    override fun convert(holder: BaseViewHolder, reason: ReasonEntry) {
        holder.getViewOrNull<TextView>(R.id.tvContent)?.let {
            it.text = reason.content.toString()
        }
    }
}
