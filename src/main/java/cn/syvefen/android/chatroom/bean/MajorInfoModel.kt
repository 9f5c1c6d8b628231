package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MajorInfoModel:Parcelable {
    val majorId:String? = ""
    val majorName:String? = ""
}
