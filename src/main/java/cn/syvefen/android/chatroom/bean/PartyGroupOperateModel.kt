package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 派对群
 * @param passStatus 检查结果：true 通过，false 拒绝
 * @param toast 弹窗显示内容
 * @param squareCheckResEnum 审核结果
 * @param groupId 群组id
 * @param code 结果code
 */
@Parcelize
data class PartyGroupOperateModel(
    var passStatus: Boolean = false,
    var toast: String? = "",
    var squareCheckResEnum: Int = 0,
    var groupId: Long = 0,
    var code: Int? = 0,
) : Parcelable
