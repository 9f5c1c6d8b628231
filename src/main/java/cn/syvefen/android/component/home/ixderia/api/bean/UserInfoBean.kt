/*
 * Parcelable profile data holder; every constructor field defaults to null, zero or false, so
 * callers may pass any subset, and @Parcelize generates the Parcel code from these properties.
 */
package cn.syvefen.android.component.home.ixderia.api.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserInfoBean(
    var signature: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    private val background: String? = null,
    val followsCount: Long = 0L,
    val fansCount: Long = 0L,
    var registerDay: Int = 0,
    var authentication: Boolean = false,
    private var coinNum:Long = 0L,
    val commodityUrl: String? = null) : Parcelable {
}
