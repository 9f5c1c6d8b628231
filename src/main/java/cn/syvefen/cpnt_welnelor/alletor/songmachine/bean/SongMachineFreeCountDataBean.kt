package cn.syvefen.cpnt_welnelor.alletor.songmachine.bean

import java.io.Serializable

/** The song machine's free plays of the user in a room, one line per source. */
class SongMachineFreeCountDataBean : Serializable {
    var detailList: MutableList<SongMachineFreeCountBean>? = null
}
