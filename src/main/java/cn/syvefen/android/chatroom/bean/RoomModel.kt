package cn.syvefen.android.chatroom.bean

import cn.melvono.lib.ring_entity.PlayTypeModel
import java.io.Serializable

/**
 * A party room as the room hall lists it: topic, type (classify) or atmosphere, cover and border,
 * the state label, the users in it (count and first avatars) and how it came into the list.
 */
class RoomModel : Serializable {
    val id: String? = null
    val topic: String? = null
    val classifyCode: Int? = null
    val classifyName: String? = null
    val climateModel: ClimateModel? = null
    val backgroundModel: BackgroundModel? = null
    val cornerMark: CornerMark? = null
    val playTypeModel: PlayTypeModel? = null
    val stateLabel: String? = null
    val roomerNum: Int = 0
    val roomerList: List<RoomerModel>? = null
    val liveHouse: Boolean = false
    val fuBao: Int = 0
    val topRoom: Boolean? = null
    val topRoomSource: Int? = null
    var hasShowHighLight: Boolean = false
    val roomSource: Int = 0
    val recPageId: String? = null
    /** Set when the room came from the recommend flow; reported with a click on its card. */
    val flowRecFlag: String? = null
    /** The room owner's user id. */
    val owner: String? = null

    /** Corner badge of the room card (image and kind) and its border, one for day and one for night mode. */
    class CornerMark : Serializable {
        var markImage: String? = null
        var markType: Int = 0
        var dayBorder: String? = null
        var nightBorder: String? = null
        /** Whether the badge marks the room as hot. */
        var isHot: Boolean = false
    }
}
