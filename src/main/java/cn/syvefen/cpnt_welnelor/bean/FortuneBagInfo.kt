package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A room's fortune (lucky) bag as shown in its pop-up: bagType 1 = anyone may join, 2 = joining
 * needs following the owner ([followed], [followDesc]); status 1 = ready to open, 2 = running
 * (with [leftSeconds] left while [isJoining]). [ringId] and [receiveId] identify the draw when the
 * bag is opened.
 */
@Parcelize
class FortuneBagInfo(
    var bagId: String? = null,
    var bagType: Int? = null,
    var title: String? = null,
    var desc: String? = null,
    var imageUrl: String? = null,
    var status: Int? = null,
    var isJoining: Boolean? = null,
    var leftSeconds: Long? = null,
    var followed: Boolean? = null,
    var followDesc: String? = null,
    var ringId: String? = null,
    var receiveId: String? = null
) : Parcelable
