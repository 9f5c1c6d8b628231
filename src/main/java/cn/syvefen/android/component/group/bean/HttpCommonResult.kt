package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Plain server answer: success flag and the message to show.
 */
@Parcelize
open class HttpCommonResult(
    var isSuccess: Boolean = false,
    var message: String? = null
) : Parcelable
