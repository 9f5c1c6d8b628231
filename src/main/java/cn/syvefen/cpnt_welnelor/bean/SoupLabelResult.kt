package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A row of turtle-soup filters: its title and the tags to choose from. */
data class SoupLabelResult(
    var name: String? = null,
    var labels: ArrayList<TagItemBean>? = null,
) : Serializable
