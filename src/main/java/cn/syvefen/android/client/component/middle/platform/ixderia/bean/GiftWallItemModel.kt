package cn.syvefen.android.client.component.middle.platform.ixderia.bean

import java.io.Serializable

/**
 * 礼物墙礼物item实体类
 */
data class GiftWallItemModel(
    var giftImgUrl: String? = null, // 礼物icon
    var giftName:String? = null, // 礼物名称
    var giftCount:Int? = 0,// 礼物数量
    var senderAvatarName: String? = null, // 送礼人头像
    var senderAvatarColor: String? = null, // 送礼人头像颜色
):Serializable
