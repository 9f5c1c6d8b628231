package cn.syvefen.android.square.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the home-page hide settings: [type] 0 is the "all works" master switch, every other
 * type is one source of works. [switchOn] is null for a row that cannot be switched, and
 * [checked] is the state the user has picked in the dialog.
 */
@Parcelize
data class UserHideState(
    var type: Int? = null,
    var content: String? = null,
    var switchOn: Boolean? = null,
    var checked: Boolean? = null,
) : Parcelable
