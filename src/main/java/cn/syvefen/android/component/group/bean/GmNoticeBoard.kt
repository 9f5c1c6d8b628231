/*
 * Parcelable outer wrapper whose data field holds a GmNoticeBoard1, null until set.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GmNoticeBoard : Parcelable {
    var data: GmNoticeBoard1? = null

}
