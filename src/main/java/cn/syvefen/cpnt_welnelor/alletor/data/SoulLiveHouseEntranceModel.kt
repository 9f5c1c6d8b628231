package cn.syvefen.cpnt_welnelor.alletor.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The live-house show of a room, offered at the room entrance: its title, picture and host avatar,
 * the ticket on sale (none when [ticketCount] is 0) and the page that sells it or tells more.
 */
@Parcelize
data class SoulLiveHouseEntranceModel(
    var title: String? = null,
    var imageUrl: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var ticketTitle: String? = null,
    var ticketPrice: Int? = null,
    var ticketCount: Int? = null,
    var jumpUrl: String? = null,
) : Parcelable
