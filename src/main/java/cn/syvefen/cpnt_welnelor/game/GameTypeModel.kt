/*
 * Serializable data for one game type card. GameTypeListAdapter loads its url as the card image.
 */
package cn.syvefen.cpnt_welnelor.game

import java.io.Serializable

data class GameTypeModel(
    var name: String? = null,
    var roomType: Int? = null,
    var url: String? = null,
    var androidVersion: String? = null,
    var jumpAddress: String? = null,
) : Serializable
