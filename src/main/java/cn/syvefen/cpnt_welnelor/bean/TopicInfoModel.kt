package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * An interest topic of the group-interest tags: its name, whether it is new, its label id, whether
 * I picked it.
 */
data class TopicInfoModel(
    var name: String? = null,
    var newTag: Boolean? = null,
    var labelId: Int = 0,
) : Serializable {
    var isSelected: Boolean = false
}
