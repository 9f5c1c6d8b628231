package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * One page of the emoji white list: emoji ids, and whether another page follows.
 */
data class EmojiDataSetBean(
    var list: ArrayList<String>? = null,
    var hasNextPage: Boolean = false
) : Serializable
