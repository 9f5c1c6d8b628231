package cn.syvefen.android.nft.model

import java.io.Serializable

/** The viewer's wish-list state of a digital item and how many users keep it on theirs. */
class UserPersonalizeItemDigitalLikeRModel : Serializable {
    var userCollect: Boolean = false
    var collectNum: Int = 0
}
