/*
 * Binds each ExhibitionItemMo to a selectable asset slot. An item with no propertyUrl shows a
 * plain color and hides its close button; otherwise the image is loaded and the close button is
 * shown.
 */
package cn.syvefen.android.nft.ui.adapter

import android.view.View
import android.widget.ImageView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectDigitalAssetAdapter : BaseQuickAdapter<ExhibitionItemMo, BaseViewHolder>(R.layout.ct_nft_my_select_digital_asset_item) {

    override fun convert(holder: BaseViewHolder, item: ExhibitionItemMo) {
        val mivImage = holder.getView<MateImageView>(R.id.mivImage)
        if (item.propertyUrl.isNullOrEmpty()) {
            mivImage.setImageResource(R.color.color_s_04)
            holder.getView<View>(R.id.ivClose).ensureGone()
        } else {
            mivImage.loadUrl(item.propertyUrl)
            holder.getView<View>(R.id.ivClose).ensureVisible()
        }
        val ivMark = holder.getView<ImageView>(R.id.ivMark)
        // Only the first two positions get the mark. Every other position hides it, including the
        // -1 of a view not currently bound. Both branches set visibility because recycled views
        // keep their previous state.
        if (holder.bindingAdapterPosition == 0 || holder.bindingAdapterPosition == 1) {
            ivMark.ensureVisible()
        } else {
            ivMark.ensureGone()
        }

    }
}
