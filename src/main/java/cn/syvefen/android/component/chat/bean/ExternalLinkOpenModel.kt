package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * Check result of an external link clicked in a chat: whether the check is on, the link's safety
 * type (0 safe, 1 doubtful, 2 dangerous) and whether a safe link opens directly.
 */
data class ExternalLinkOpenModel(
    var functionSwitch: Boolean = false,
    var linkType: Int = 0,
    var linkOpenType: Boolean = false
) : Serializable
