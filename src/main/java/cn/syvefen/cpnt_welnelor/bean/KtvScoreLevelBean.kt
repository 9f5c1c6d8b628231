package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The server's grade for a finished KTV song, as shown (such as "S", "A"). */
class KtvScoreLevelBean(
    var levelShow: String? = null
) : Serializable
