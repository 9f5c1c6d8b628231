/*
 * Shows recommended collections as a multi-type list that supports load-more. Each row's type
 * comes from its model and selects one of the three registered providers, and every provider gets
 * the same isHost flag.
 */
package cn.syvefen.android.nft.ui.adapter

import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.android.nft.ui.adapter.provider.RecommendEmptyProvider
import cn.syvefen.android.nft.ui.adapter.provider.RecommendHeaderProvider
import cn.syvefen.android.nft.ui.adapter.provider.WishRecommendItemProvider

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class NftCollectionRecommendAdapter constructor(private val isHost: Boolean) : BaseProviderMultiAdapter<NftExhibitionCasherRModel>(), LoadMoreModule {
    init {
        addItemProvider(RecommendEmptyProvider(isHost))
        addItemProvider(RecommendHeaderProvider(isHost))
        addItemProvider(WishRecommendItemProvider(isHost))
    }

    /**
     * The type number is taken as it is from the model, so each row must carry a type that one of
     * the providers registered above handles.
     */
    override fun getItemType(data: List<NftExhibitionCasherRModel>, position: Int): Int {
        return data[position].itemType
    }
}
