package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One page of a KTV song list (the queue, the recommended or searched songs): the songs, the page
 * number the server echoes, the page and song totals, and how many songs the room has queued.
 */
class KtvSimpleSongModel : Serializable {
    var data: ArrayList<KtvSongModel>? = null
    var pageNum: Int? = null
    var totalPageNo: Int? = null
    var totalNum: Int? = null
    var addSize: Int? = null
}
