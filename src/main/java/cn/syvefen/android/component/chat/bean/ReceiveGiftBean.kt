package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A good gift the user received, as the gift mention banner shows it: the commodity picture and
 * when it was sent (epoch milliseconds, as a string).
 */
data class ReceiveGiftBean(
    var commodityPicUrl: String? = null,
    var createTime: String? = null,
) : Serializable
