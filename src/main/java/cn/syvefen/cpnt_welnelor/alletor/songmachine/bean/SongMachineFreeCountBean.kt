package cn.syvefen.cpnt_welnelor.alletor.songmachine.bean

import java.io.Serializable

/** A free song-request item of the song machine and how many free uses are left. */
class SongMachineFreeCountBean : Serializable {
    var itemName: String? = null
    var freeTimes: Int = 0
}
