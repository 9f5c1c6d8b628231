package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The "entryMsg" part of a user-entered-room message (JSON in the message's extMap): the welcome
 * text, its colour, whether the new message style is used and whether it is shown at all.
 */
class RoomEnterConfigInfo(
    var content: String? = null,
    var color: String? = null,
    var newStyle: Boolean? = null,
    var needShow: Boolean? = null
) : Serializable
