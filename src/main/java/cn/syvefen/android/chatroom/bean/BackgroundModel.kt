package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** A room background: the full image and the small cover shown in lists. */
class BackgroundModel : Serializable {
    var id: String? = null
    var backgroundUrl: String? = null
    var coverImageUrl: String? = null
}
