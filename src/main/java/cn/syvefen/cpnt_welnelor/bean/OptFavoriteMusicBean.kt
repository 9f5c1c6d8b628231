package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** Result of a room music operation (play, pause, add, remove): whether it succeeded. */
class OptFavoriteMusicBean(
    var result: Boolean = false,
    var failedMsg: String? = null
) : Serializable
