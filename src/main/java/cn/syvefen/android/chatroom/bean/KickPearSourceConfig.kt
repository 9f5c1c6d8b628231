/*
 * Serializable wrapper around a nullable list of KickPearSource entries that defaults to null.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class KickPearSourceConfig : Serializable {
    var groupChatHitPearSourceDataList: List<KickPearSource>? = null
}
