/*
 * Lists party rights features as text rows and colors each by its highlighted flag.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.RightsFeatureModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PartyRightsAdapter :
    BaseQuickAdapter<RightsFeatureModel, BaseViewHolder>(R.layout.c_vp_item_party_rights) {
    override fun convert(holder: BaseViewHolder, item: RightsFeatureModel) {
        val tvRights = holder.getView<TextView>(R.id.tvRights)
        tvRights.text = item.text ?: ""
        // Both branches set a color, so a recycled row never keeps its previous one. True gets
        // color_474747, while false or null counts as not highlighted and gets color_25D4D0.
        if (item.highlighted == true) {
            tvRights.setTextColor(ContextCompat.getColor(context, R.color.color_474747))
        } else {
            tvRights.setTextColor(ContextCompat.getColor(context, R.color.color_25D4D0))
        }
    }
}
