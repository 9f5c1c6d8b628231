package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The lucky-star result: the user caught, with tag, nickname, avatar and serial number.
 */
data class LuckyCatchResult(
    var targetUserTag: String? = null,
    var targetUserNickName: String? = null,
    var userSerialNum: String? = null,
    var targetUserUrl: String? = null
) : Serializable
