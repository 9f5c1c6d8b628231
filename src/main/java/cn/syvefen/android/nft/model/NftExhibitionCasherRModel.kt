package cn.syvefen.android.nft.model

import java.io.Serializable

/**
 * One row of the limited-avatar (NFT) shop list: the commodity on sale and the viewer's wish-list
 * state for it. itemType picks the row's look: 0 a commodity card, 1 the header, 2 the empty row.
 */
class NftExhibitionCasherRModel : Serializable {
    var itemType: Int = 0
    var coinCommodityCasherRModel: CoinCommodityCasherRModel? = null
    var userPersonalizeItemDigitalLikeRModel: UserPersonalizeItemDigitalLikeRModel? = null
}
