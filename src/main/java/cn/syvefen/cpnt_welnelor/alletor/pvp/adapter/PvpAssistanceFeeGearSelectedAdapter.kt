/*
 * Shows each string item in a gear row with a leading plus sign, so an item "50" displays as
 * "+50".
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp.adapter

import android.annotation.SuppressLint
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PvpAssistanceFeeGearSelectedAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_item_pvp_assistance_fee_gear) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvNumName, "+$item")
    }
}
