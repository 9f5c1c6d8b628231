/*
 * Parcelable snapshot of a two-sided contest: each side's user, gift list, support flag and gift
 * total, plus timing, status and winner.
 */
package cn.syvefen.cpnt_welnelor.alletor.data

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * All fields are nullable with defaults, and status alone is a var that can change after
 * construction.
 */
@Parcelize
data class PkModel(
    val leftUser: RoomUser? = null,
    val rightUser: RoomUser? = null,
    val leftFollowList: List<CompeteGameGiftInfo>? = null,
    val rightFollowList: List<CompeteGameGiftInfo>? = null,

    val hasSupportLeft: Boolean? = false,
    val hasSupportRight: Boolean? = false,
    val updateSupportUserId: String? = null,
    val gameStartTime: Long? = 0L,
    val currTime: Long? = 0L,
    val leftGiftTotal: Long? = 0L,
    val rightGiftTotal: Long? = 0L,
    var status: Int? = 0,
    val pkTimeConfig: Int? = 0,
    val winnerLocation: Int? = -1,

) : Parcelable
