/*
 * Serializable holder that pairs a room id with a timestamp, defaulting to null and 0.
 */
package cn.syvefen.android.component.cg.groupChat.ext

import java.io.Serializable

class LastedRoomStatus : Serializable {
    var roomId: String? = null
    var timeStamp: Long = 0L
}
