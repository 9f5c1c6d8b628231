/*
 * Mutable holder of room entry animation data. By default it is hidden, at level 0, with empty
 * content.
 */
package app.room.enter

import cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo

class RoomEnterAnim {
    var visible = false

    var level = 0
    var title: String? = null
    var iconUrl: String? = null
    var extInfo: RoomEnterAnimInfo.ExtInfo? = null

    var content: String? = ""
    var subtitle: String? = null
}
