package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The room names the user used before, offered again when creating a room. */
class RoomHistoryNameModel : Serializable
