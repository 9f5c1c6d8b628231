/*
 * Bundles lists of play types, background categories and topics plus a room history name model
 * into one Serializable data class.
 */
package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundClassifyModel
import cn.syvefen.cpnt_welnelor.alletor.data.PlayTypeModel
import java.io.Serializable

data class CreateRoomInfo(

    var playTypeList: MutableList<PlayTypeModel>? = null,

    var backgroundClassifyList: MutableList<BackgroundClassifyModel>? = null,

    var liveRoomHistoryNameModel: RoomHistoryNameModel? = null,

    var topicList: MutableList<String>? = null,

    ): Serializable
