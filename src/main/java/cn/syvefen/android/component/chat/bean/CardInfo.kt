package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The intimacy card put at the top of a chat: online state, attribute tags and described items.
 */
data class CardInfo(
    var onlineDesc: String? = null,
    var attributeTags: List<String>? = null,
    var cardDescList: List<CardDesc>? = null
) : Serializable
