/*
 * Renders the recommendation list's empty state as view type 2 with a fixed layout. convert reads
 * nothing from the item and leaves the inflated layout as it is.
 */
package cn.syvefen.android.nft.ui.adapter.provider

import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.lib.sensetime.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendEmptyProvider(private val isHost: Boolean) : BaseItemProvider<NftExhibitionCasherRModel>() {
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.l_cm_nft_collection_recommend_empty

    override fun convert(helper: BaseViewHolder, item: NftExhibitionCasherRModel) {
    }
}
