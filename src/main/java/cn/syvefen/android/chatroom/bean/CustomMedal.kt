package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 自定义徽章
 */
@Parcelize
data class CustomMedal(
        val type: Int?,
        val iconUrl: String?,
        val sendUserId: String?
): Parcelable
