/*
 * Loads each MedalModel's bigImg into the row's iv_medal view with Glide. The request is made with
 * that view, so it follows the view's host lifecycle, and a new load into the same view replaces
 * the earlier one.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MedalModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * DESC: 名片勋章
 *
 */
class HallFameCardMedalAdapter : BaseQuickAdapter<MedalModel,BaseViewHolder>(R.layout.c_vp_hall_fame_card_medal_item){
    override fun convert(holder: BaseViewHolder, item: MedalModel) {
        Glide.with(holder.itemView.findViewById<ImageView>(R.id.iv_medal))
            .load(item.bigImg)
            .into(holder.itemView.findViewById(R.id.iv_medal))
    }
}
