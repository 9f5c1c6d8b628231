package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The game description of an H5-game room mode (RoomModeInfo.gameInfo, JSON). The game room id
 * arrives as a JSON number, so Gson reads it as a Double; callers print it without exponent.
 */
class H5GameInfoModel : Serializable {
    var gameRoomId: Double? = null
}
