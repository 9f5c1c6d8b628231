/*
 * Serializable holder for a room type's number, name and Android version text, all nullable.
 */
package cn.syvefen.cpnt_welnelor.game

import java.io.Serializable

data class GameRoomTypeModel(
    var roomType: Int? = null,
    var name: String? = null,
    var androidVersion: String? = null
) : Serializable
