/*
 * Binds each GifNotMustSelectMo to a cell: the image view loads avatarUrl and the vBg overlay is
 * visible only while isSelected is true, so a change to isSelected shows only after the item is
 * bound again.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.view.View
import cn.quarolor.android.nawa.model.GifNotMustSelectMo
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.sensetime.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GifNotMustSelectAdapter :
    BaseQuickAdapter<GifNotMustSelectMo, BaseViewHolder>(R.layout.item_gif_not_must_select_adapter) {

    override fun convert(holder: BaseViewHolder, item: GifNotMustSelectMo) {
        holder.getView<MateImageView>(R.id.ivItem).loadUrl(item.avatarUrl)
        holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
