package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** A room atmosphere (climate): its name and cover image. */
class ClimateModel : Serializable {
    val id: String? = null
    val name: String? = null
    val coverImageUrl: String? = null
    /** The full background image of the atmosphere (the cover is the small list image). */
    val backgroundUrl: String? = null
}
