/*
 * Serializable, mutable room state whose roomMode drives the game checks: isHFuncMode is true
 * exactly when roomMode is H5_GAME or NATIVE_GAME, so KTV, PK, AUCTION and NORMAL all report
 * false.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import java.io.Serializable

class RoomInfo : Serializable {
    /**
     * 房间创建标签
     */
    var createClassifyCode = 0

    var curModeOpen: Boolean = false

    var curModeStart: Boolean = false

    /**
     * Defaults to NORMAL, so every game check returns false until this is set.
     */
    var roomMode: RoomMode = RoomMode.NORMAL

    // 房间模式是 H5玩法的时候 H5游戏ID
    var curGameId: String? = ""

    /**
     * 房间模式是 H5玩法的时候 H5游戏开始ID
     */
    var curGameStartId: String? = ""

    /**
     * 游戏房间ID
     */
    var gameRoomId: String? = ""

    fun isH5GameMode(): Boolean {
        return roomMode == RoomMode.H5_GAME
    }

    fun isNativeGameMode(): Boolean {
        return roomMode == RoomMode.NATIVE_GAME
    }


    /**
     * 是否H5游戏或native游戏玩法
     */
    fun isHFuncMode() = isH5GameMode() ||isNativeGameMode()


}
