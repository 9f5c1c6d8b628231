package cn.syvefen.android.nft.model

import java.io.Serializable

/** Result of putting an item on or off show, with the number of items now on show. */
class UpdateShowResultMo : Serializable {
    var updateResult: Boolean = false
    var totalNum: Int = 0
}
