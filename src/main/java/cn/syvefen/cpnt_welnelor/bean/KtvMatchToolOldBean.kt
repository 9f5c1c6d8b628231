package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The user's last KTV match (singing contest) setup, used to prefill a new one; sort 1 = best first. */
class KtvMatchToolOldBean(
    var matchTitle: String? = null,
    var matchIntroduce: String? = null,
    var sort: Int? = null
) : Serializable
