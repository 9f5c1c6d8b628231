/*
 * Parcelable wrapper for one integer state that defaults to 0; @Parcelize generates the parceling
 * code.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SeatState(
    //麦位状态
    val state: Int = 0,
) : Parcelable
