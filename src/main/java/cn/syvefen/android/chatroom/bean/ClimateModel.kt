package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** A room atmosphere (climate): its name and cover image. */
class ClimateModel : Serializable {
    val id: String? = null
    val name: String? = null
    val coverImageUrl: String? = null
}
