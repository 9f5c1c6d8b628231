package cn.syvefen.android.nft.model

import java.io.Serializable

/** One page of the limited-avatar shop list; pageCursor asks for the next page, "-1" after the last. */
class NftCasherRModelInfo : Serializable {
    var data: MutableList<NftExhibitionCasherRModel>? = null
    var pageCursor: String? = null
}
