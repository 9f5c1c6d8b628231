package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A label (medal) icon shown next to a user's name. */
class LabelModel(
    var iconUrl: String? = null
) : Serializable
