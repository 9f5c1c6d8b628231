/*
 * Serializable holder pairing a game id with a nullable source string and a show flag.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class KickPearSource : Serializable {
    var gameId: Int = 0
    var source: String? = null
    var show: Boolean = false
}
