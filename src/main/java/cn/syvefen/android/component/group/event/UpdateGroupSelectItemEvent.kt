/*
 * Parcelable event that holds a user, a list position and an integer type, all three mutable.
 */
package cn.syvefen.android.component.group.event

import android.os.Parcelable

import cn.syvefen.android.user.api.bean.UserBean

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateGroupSelectItemEvent(var userBean: UserBean, var position: Int, var type: Int) :
    Parcelable
