package cn.syvefen.cpnt_welnelor.game

import java.io.Serializable

/**
 * 游戏房间模型
 * @param roomId String?
 * @param playType Int?
 * @param roomName String?
 * @param ownerId Long?
 * @param werewolfType Int?
 * @param encryptUserId String?
 * @param signature String?
 * @param advertise AdvertiseInfo?
 * @constructor
 */
data class FastGameRoomModel(
    var roomId: String? = null,
    var playType: Int? = null,
    var roomName: String? = null,
    var ownerId: Long? = 0,
    var werewolfType: Int? = 0,
    var encryptUserId: String? = null,
    var signature: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var gender: Int? = null,
    var androidVersion: String? = null,
    var advertise: AdvertiseInfo? = null,
) : Serializable
