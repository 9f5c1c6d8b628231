/*
 * Shows a single-select row of colour swatches, drawing the same colour drawable into two image
 * views per item. bindView always writes the unselected look: the first swatch is shown, and the
 * flag and second swatch are hidden. onItemSelected switches the row to the selected look, so any
 * selected appearance comes only from that callback.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.content.Context
import android.view.View
import avatar.AvatarBundleHelper
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.sensetime.R

class AvatarColorAdapter(context: Context, data: MutableList<AspectColorMo>) : BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>(context, R.layout.c_pt_recycler_avatar_color, data) {
    override fun onCreateViewHolder(rootView: View): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
    }

    override fun bindView(viewHolder: EasyViewHolder, data: AspectColorMo, i: Int, payloads: MutableList<Any>) {
        // Both image views get separate drawables built from the same colour data.
        viewHolder.obtainImageView(R.id.iv_avatar_color).setImageDrawable(AvatarBundleHelper.buildColorDrawable(data))
        viewHolder.obtainImageView(R.id.iv_avatar_color2).setImageDrawable(AvatarBundleHelper.buildColorDrawable(data))
        viewHolder.setVisibility(R.id.iv_avatar_color, View.VISIBLE)
        // Resetting visibility on every bind keeps a recycled row that was previously selected
        // from keeping its selected look.
        viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.GONE)
        viewHolder.setVisibility(R.id.iv_avatar_color2, View.GONE)
    }

    override fun onItemSelected(viewHolder: EasyViewHolder, i: Int) {
        viewHolder.setVisibility(R.id.iv_avatar_color, View.GONE)
        viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.VISIBLE)
        viewHolder.setVisibility(R.id.iv_avatar_color2, View.VISIBLE)
    }

}
