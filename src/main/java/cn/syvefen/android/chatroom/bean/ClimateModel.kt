package cn.syvefen.android.chatroom.bean

/** A room atmosphere (climate): its id, name and cover image ([BaseModule]) and its background. */
class ClimateModel : BaseModule() {
    /** The full background image of the atmosphere (the cover is the small list image). */
    val backgroundUrl: String? = null
}
