package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** Search suggestions for a KTV song keyword. */
class KtvSearchAssociativeModel(
    var result: Boolean = false,
    var data: List<String>? = null
) : Serializable
