/*
 * Parcelable middle layer holding the GmNoticeBoardDTO nested inside GmNoticeBoard's data.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GmNoticeBoard1 : Parcelable {
    var gmNoticeBoardDTO: GmNoticeBoardDTO? = null

}
