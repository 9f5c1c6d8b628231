package cn.syvefen.android.square.bean

import java.io.Serializable

/** Whether a song (by id) is still available to be used in a post. */
class SongExistModel : Serializable {
    var songId: String? = null
    var exist: Boolean = false
}
