/*
 * Holds one queue page: the song being sung, the waiting list, paging state and pick counts;
 * nested beans are Serializable too.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import java.io.Serializable
import java.util.ArrayList

class MusicMarketAddedSongListBean : Serializable {
    var hasNext: Boolean? = false
    var hasPickCount: Int = 0
    var pageIndex: Int = 0
    var singingSongInfoDTO: MusicMarketPlaySongInfoBean? = null //正在唱歌手信息
    var waitSingSongInfoDTOList: ArrayList<MusicMarketPlaySongInfoBean>? = null //待唱歌手信息
    var yourPickContent: String? = null
}
