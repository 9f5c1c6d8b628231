package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.chatroom.bean.BackgroundModel
import cn.syvefen.android.chatroom.bean.ClimateModel
import java.io.Serializable

/**
 * The room's look as set on entering: its background ([bgId], [bgUrl], [backgroundModel]), the
 * climate (weather) effect, the music station playing ([radioId], [radioName]) and the atmosphere
 * image that stands in for a missing cover.
 */
class RoomMoodConfig : Serializable {
    var bgId: Long = 1L
    var bgUrl: String? = null
    var backgroundModel: BackgroundModel? = null
    var climateConfig: ClimateModel? = null
    var radioId: Long = 0L
    var radioName: String = ""
    var atmosphereImageUrl: String? = null
}
