/*
 * Serializable event holding only a name, which may be null.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import java.io.Serializable

class MusicMarketEventBusBean(
    var eventName: String? = null
) : Serializable
