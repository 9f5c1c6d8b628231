/*
 * Describes one song-pick option tied to a gift; every field is nullable and starts null until
 * set.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import java.io.Serializable

class MusicMarketChooseSongTypeBean : Serializable{
    var amount: Int? = null
    var giftId: String? = null
    var name: String? = null
    var picture: String? = null
    var needMessage: Boolean? = null
    var pickWay: Int? = null
    var canBeUsed: Boolean? = null
    var rightsContent: String? = null // 权益描述文案
}
