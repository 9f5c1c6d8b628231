/*
 * Binds a user's exhibition assets in a load-more list, with each row showing the asset, a
 * show/hide status icon and a selection overlay. A full bind sets every part of the row. A bind
 * with payloads redraws only the part named by REFRESH or REFRESH_SHOW_STATUS, so a change to
 * selection or visibility updates without rebinding the whole row.
 */
package cn.syvefen.android.nft.ui.adapter

import android.view.View
import android.widget.ImageView

import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.ui.views.NftExhibitionItemView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NftUserAssetAdapter : BaseQuickAdapter<ExhibitionItemMo, BaseViewHolder>(R.layout.ct_nft_my_digital_asset_adapter_item), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ExhibitionItemMo) {
        holder.getView<NftExhibitionItemView>(R.id.nftExhibitionView).bindItem(item)
        holder.getView<View>(R.id.tvNftItemStatus).ensureGone()
        holder.getView<View>(R.id.ivShowStatus).ensureVisible()
        // Only the exact string "0" selects the shown icon; any other value, null included,
        // selects the hidden one.
        holder.getView<ImageView>(R.id.ivShowStatus).setImageResource(if (item.showStatus == "0") R.drawable.ct_nft_exhibition_hall_item_show else R.drawable.ct_nft_exhibition_hall_item_hide)
        // The overlay follows isSelected alone, which is why a selection change needs only the
        // REFRESH payload.
        holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.ivNftItemCover).visibility = View.GONE
    }

    override fun convert(holder: BaseViewHolder, item: ExhibitionItemMo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Each payload is checked on its own, so one update that carries both redraws both the
        // overlay and the icon.
        if (payloads.contains(REFRESH)) holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        if (payloads.contains(REFRESH_SHOW_STATUS)) {
            if (item.showStatus == "0") holder.getView<ImageView>(R.id.ivShowStatus).setImageResource(R.drawable.ct_nft_exhibition_hall_item_show)
            else holder.getView<ImageView>(R.id.ivShowStatus).setImageResource(R.drawable.ct_nft_exhibition_hall_item_hide)
        }
    }

    companion object {
        private const val REFRESH = "REFRESH"
        private const val REFRESH_SHOW_STATUS = "REFRESH_SHOW_STATUS"
    }
}
