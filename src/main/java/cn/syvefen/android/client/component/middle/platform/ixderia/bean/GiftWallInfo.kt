/*
 * Serializable gift wall summary holding charm value, total received gift count and the gift item
 * list.
 */
package cn.syvefen.android.client.component.middle.platform.ixderia.bean

import java.io.Serializable

data class GiftWallInfo(
    var charmValue: Long? = 0,// 魅力值
    var receivedGiftNum:Long? = 0, // 收到礼物总数
    var giftList: MutableList<GiftWallItemModel>? = null,
):Serializable
