package cn.syvefen.android.component.group.event

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Description: 移除搜索fragment
 */
@Parcelize
class RemoveSearchFragEvent  : Parcelable
