/*
 * Parcelable data holder for a creator's user ids, online state, signature, avatar and follow
 * state; Parcelize generates the parceling code.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CircleActCreator(
    var userIdEcpt: String,
    var userId: String,
    var onlineState: Int,
    var signature: String,
    var avatarName: String,
    var followState: Int,
    var avatarColor: String,
) : Parcelable
