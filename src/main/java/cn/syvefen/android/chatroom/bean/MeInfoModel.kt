/*
 * Serializable data class of profile details that implements IUserInfoModel; the signature and
 * roomer model must be passed in, while the follow, fan and register-day counts default to 0 and
 * the gift buff and wall default to null.
 */
package cn.syvefen.android.chatroom.bean

import cn.syvefen.android.chatroom.callback.IUserInfoModel
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftBuffInfo
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftWallInfo

import java.io.Serializable

data class MeInfoModel(
    var personalSignature: String?,
    var roomerModel: RoomUser?,
    var followNum: Int? = 0,
    var fansNum: Int? = 0,
    var registerDayNum: Int? = 0,
    var giftBuff: GiftBuffInfo? = null,
    var giftWall: GiftWallInfo? = null
) : Serializable, IUserInfoModel
