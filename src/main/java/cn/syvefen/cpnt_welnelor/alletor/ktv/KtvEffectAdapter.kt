/*
 * Binds each KtvEffectModel to one effect row. The row gets the name (empty text when null), the
 * icon resource when one is set, and a highlighted root background while the model is selected.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.KtvEffectModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KtvEffectAdapter : BaseQuickAdapter<KtvEffectModel, BaseViewHolder>(R.layout.c_vp_item_ktv_effect) {
    override fun convert(holder: BaseViewHolder, item: KtvEffectModel) {
        holder.setText(R.id.tvEffect, item.name ?: "")
        val ivEffect = holder.getView<ImageView>(R.id.ivEffect)

        item.icon?.let {
            ivEffect.setImageResource(it)
        }

        val clItemRoot = holder.getView<ConstraintLayout>(R.id.clItemRoot)
        if (item.selected) {
            clItemRoot.setBackgroundResource(R.drawable.c_vp_ktv_effect_selected)
        } else {
            // Background resource 0 removes the drawable, so a recycled row that was selected
            // before does not keep the highlight.
            clItemRoot.setBackgroundResource(0)
        }
    }
}
