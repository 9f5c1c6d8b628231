package cn.syvefen.cpnt_welnelor.alletor.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One gift sender on a side of a PK (the follow lists of [PkModel]): who sent, shown with the
 * sender's avatar and name. An empty instance stands for an empty sender slot.
 */
@Parcelize
data class CompeteGameGiftInfo(
    var userId: String? = null,
    var nickname: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
) : Parcelable
