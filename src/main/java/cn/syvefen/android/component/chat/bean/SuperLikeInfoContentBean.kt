package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * One line that a super like can carry; the id is what is sent.
 */
data class SuperLikeInfoContentBean(
    var id: String? = null,
    var content: String? = null
) : Serializable
