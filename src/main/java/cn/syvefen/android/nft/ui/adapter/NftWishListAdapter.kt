/*
 * Lists wish items with two row providers, choosing between them by each item's propertyType.
 */
package cn.syvefen.android.nft.ui.adapter

import cn.syvefen.android.nft.model.NftWishListItemMo
import cn.syvefen.android.nft.ui.adapter.provider.WishListEmptyProvider
import cn.syvefen.android.nft.ui.adapter.provider.WishListItemProvider

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class NftWishListAdapter(isHost: Boolean) : BaseProviderMultiAdapter<NftWishListItemMo>() {
    init {
        addItemProvider(WishListItemProvider(isHost))
        addItemProvider(WishListEmptyProvider(isHost))
    }

    override fun getItemType(data: List<NftWishListItemMo>, position: Int): Int {
        // Only -1 is special: it gives type 1, and any other value, such as 2, gives type 0.
        return if (data[position].propertyType == -1) 1 else 0
    }
}
