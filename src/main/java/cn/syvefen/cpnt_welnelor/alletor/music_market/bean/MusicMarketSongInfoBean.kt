/*
 * One picked song with its requester and message; it holds avatar and signature fields of its own
 * alongside the nested userDTO profile.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import java.io.Serializable

class MusicMarketSongInfoBean : Serializable {
    var userId: String? = null
    var pickId: String? = null// 选歌ID
    var songId: String? = null
    var songName: String? = null// 歌名
    var userDTO: MusicMarketSingerBean? = null// 顾客
    var state: Int? = null
    var pickWay: Int? = null
    var message: String? = null// 对主播说的话
    var avatarColor: String? = null
    var avatarName: String? = null
    var signature: String? = null
    var picture: String? = null
}
