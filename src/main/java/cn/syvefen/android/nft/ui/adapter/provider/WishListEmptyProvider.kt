/*
 * Renders the empty wish list as view type 1. It picks a host or a guest illustration from the
 * isHost flag given at construction.
 */
package cn.syvefen.android.nft.ui.adapter.provider

import android.widget.ImageView
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.nft.model.NftWishListItemMo
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WishListEmptyProvider(private val isHost: Boolean) : BaseItemProvider<NftWishListItemMo>() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.ct_nft_exhibition_wish_list_empty

    override fun convert(helper: BaseViewHolder, item: NftWishListItemMo) {
        // Both branches set the image, so a recycled view never keeps the illustration from the
        // other mode.
        if (isHost) {
            helper.getView<ImageView>(R.id.ivImage).setImageResource(R.drawable.ct_nft_exhibition_wish_list_empty)
        } else {
            helper.getView<ImageView>(R.id.ivImage).setImageResource(R.drawable.ct_nft_exhibition_wish_list_guest_empty)
        }
    }
}
