package cn.syvefen.cpnt_welnelor.alletor.data

import cn.syvefen.android.chatroom.bean.ClimateModel
import cn.syvefen.android.chatroom.bean.MusicStationModel
import java.io.Serializable

/**
 * A room's basic personalisation options (getRoomBasicConfig): atmospheres, music stations and
 * the background classifies with their backgrounds.
 */
class RoomConfigListModel(
    var atmosphereList: MutableList<ClimateModel>? = null,
    var musicStationList: MutableList<MusicStationModel>? = null,
    var backgroundClassifyList: MutableList<BackgroundClassifyModel>? = null
) : Serializable {
    /** The play types a new room can start with (create-room tags). */
    var playTypeList: MutableList<PlayTypeModel>? = null
}
