package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * Whose gift mention to ignore.
 */
data class IgnoreBean(
    var userIdEcpt: String? = null
) : Serializable
