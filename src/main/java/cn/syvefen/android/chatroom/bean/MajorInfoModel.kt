/*
 * Parcelable major id and name used as a WheelView entry; both default to empty strings, and a
 * null name displays as empty text.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import cn.syvefen.android.chatroom.view.wheel.WheelView
import kotlinx.android.parcel.Parcelize

@Parcelize
class MajorInfoModel(
    val majorId:String? = "",
    val majorName:String? = ""
):Parcelable, WheelView.IWheelEntity {

    /** The major picker shows the major's name. */
    override fun getWheelText(): String = majorName ?: ""
}
