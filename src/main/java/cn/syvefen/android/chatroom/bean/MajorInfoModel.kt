package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import cn.syvefen.android.chatroom.view.wheel.IWheelEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
class MajorInfoModel:Parcelable, IWheelEntity {
    val majorId:String? = ""
    val majorName:String? = ""

    /** The major wheel shows the major's name. */
    override fun getWheelText(): String = majorName ?: ""
}
