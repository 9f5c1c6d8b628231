package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * 房间中用的礼物信息
 */
data class GiftInfo(var giftId: String? = null,
                    var giftName: String? = null,
                    var giftPicUrl: String? = null): Serializable
