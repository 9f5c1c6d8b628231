package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The hot search terms the room search page offers before the user types. */
class HotSearchWord : Serializable {
    var words: List<String>? = null
}
