/*
 * Holds one serializable page of song entries with its page index, a has-more flag and a cursor.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import java.io.Serializable
import java.util.ArrayList

class MusicMarketSongListBean : Serializable {
    var singerInfoDTOList: ArrayList<MusicMarketSongInfoBean>? = null
    var pageIndex: Int = 0
    var hasNext: Boolean? = false
    var cursor: String? = null
}
