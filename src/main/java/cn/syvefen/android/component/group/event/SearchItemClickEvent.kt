package cn.syvefen.android.component.group.event

import android.os.Parcelable

import cn.syvefen.android.user.api.bean.UserBean

import kotlinx.android.parcel.Parcelize

/**
 * Description: 特殊群人选item点击事件
 */
@Parcelize
data class SearchItemClickEvent (var userBean:UserBean, var position:Int, var type:Int) :Parcelable
