/*
 * Renders the recommendation header as view type 1. Its title comes from the isHost flag given at
 * construction: the host sees one fixed phrase and anyone else sees a different one.
 */
package cn.syvefen.android.nft.ui.adapter.provider

import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNftCollectionRecommendHeaderBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendHeaderProvider(private val isHost: Boolean) : BaseItemProvider<NftExhibitionCasherRModel>() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.l_cm_nft_collection_recommend_header

    override fun convert(helper: BaseViewHolder, item: NftExhibitionCasherRModel) {
        // The binding is rebuilt from whichever recycled itemView the list hands over, so no view
        // state is cached in the provider.
        val binding = LCmNftCollectionRecommendHeaderBinding.bind(helper.itemView)
        when {
            isHost -> binding.title.text = "猜你喜欢"
            else -> binding.title.text = "Ta可能喜欢"
        }
    }
}
