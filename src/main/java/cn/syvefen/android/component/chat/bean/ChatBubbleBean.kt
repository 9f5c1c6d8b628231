package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A chat bubble the user may pick: the commodity with its image, and extAttributes (JSON holding
 * the bubbleUri).
 */
data class ChatBubbleBean(
    var itemIdentity: String? = null,
    var commodityName: String? = null,
    var commodityUrl: String? = null,
    var extAttributes: String = ""
) : Serializable
