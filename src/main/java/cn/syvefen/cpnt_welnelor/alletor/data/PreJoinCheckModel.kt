package cn.syvefen.cpnt_welnelor.alletor.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 预加入校验接口响应
 */
@Parcelize
data class PreJoinCheckModel(
    val canJoin : Boolean? = null ,
    val forbiddenReason : Int? = null ,
    // 禁止原因
    val forbiddenReasonDesc : String? = null
):Parcelable
