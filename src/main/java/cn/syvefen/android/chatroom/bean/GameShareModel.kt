/*
 * Carries game-share data through a Parcelable.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * When they are not given, bizType defaults to 3 and bizId to 0.
 */
@Parcelize
class GameShareModel(
    var appName : String? = null,
    var thumb : String? = null,
    var desc : String ?= null,
    var soulUrl : String? = null,
    var roomId : String? = null,
    var bizType : Int = 3,
    /**
     * 业务类型id
     */
    var bizId : Int = 0
): Parcelable
