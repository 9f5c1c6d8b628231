package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** Rooms recommended on the music page (first one entered on a tap). */
data class MusicRecommendRoomBean(var roomIds: List<String>? = null) : Serializable
