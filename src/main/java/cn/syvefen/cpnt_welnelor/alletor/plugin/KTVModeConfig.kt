package cn.syvefen.cpnt_welnelor.alletor.plugin

import java.io.Serializable

/** The KTV mode's display config pushed to the room: the [song] to show as recently sung. */
class KTVModeConfig : Serializable {
    var song: KTVSongInfo? = null
}
