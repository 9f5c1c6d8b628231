package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * A party room as the room hall lists it: topic, type (classify) or atmosphere, cover and border,
 * the state label, the users in it (count and first avatars) and how it came into the list.
 */
class RoomModel : Serializable {
    var id: String? = null
    var topic: String? = null
    var classifyCode: Int? = null
    var classifyName: String? = null
    var climateModel: ClimateModel? = null
    var backgroundModel: BackgroundModel? = null
    var cornerMark: CornerMark? = null
    var stateLabel: String? = null
    var roomerNum: Int? = null
    var roomerList: List<RoomerModel>? = null
    var liveHouse: Boolean? = null
    var fuBao: Int = 0
    var topRoom: Boolean? = null
    var topRoomSource: Int? = null
    var hasShowHighLight: Boolean = false
    var roomSource: Int? = null
    var recPageId: String? = null

    /** Border image of the room card, one for day and one for night mode. */
    class CornerMark : Serializable {
        var dayBorder: String? = null
        var nightBorder: String? = null
    }
}
