package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** One song list (tab) of the room music library; [isSelected] marks the shown tab. */
class SongListName : Serializable {
    var songListId: String? = null
    var songListName: String? = null
    var isSelected: Boolean = false
}
