package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The result of grabbing a lucky bag: whether a prize came out, and its name, picture and price. */
class FetchLuckBagResultModel : Serializable {
    var success: Boolean = false
    /** The server's reason when the bag could not be opened (shown as a toast). */
    var errorMsg: String? = null
    var luckyBagName: String? = null
    var luckyBagUrl: String? = null
    var luckyBagPrice: Int = 0
}
