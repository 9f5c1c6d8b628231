package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * One described item of a CardInfo: an icon URL and its text.
 */
data class CardDesc(
    var icon: String? = null,
    var text: String? = null
) : Serializable
