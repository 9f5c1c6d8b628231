package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** A room atmosphere (climate): its name and cover image. */
class ClimateModel : Serializable {
    var id: String? = null
    var name: String? = null
    var coverImageUrl: String? = null
}
