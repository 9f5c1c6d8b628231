/*
 * User profile bean nested as both singer and customer in the song beans; every field is nullable.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import java.io.Serializable

class MusicMarketSingerBean : Serializable {
    var avatarColor: String? = null
    var avatarName: String? = null
    var signature: String? = null
    var commodityUrl: String? = null
    var userId: String? = null
}
