/*
 * Holds one room user's profile, commodity, day and night background images, and gift buff and
 * count values in a Serializable model.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * 房间中用的用户信息
 */
class GiftUserModel : Serializable {
    /**
     * 签名
     */
    var signature: String? = null

    /**
     * 用户 ID
     */
    var userId: String? = null

    /**
     * 头像颜色
     */
    var avatarColor: String? = null

    /**
     * 头像名称
     */
    var avatarName: String? = null

    /**
     * 商品名称
     */
    var commodityName: String? = null

    /**
     * 商品 url
     */
    var commodityUrl: String? = null

    /**
     * 夜间图片
     */
    var nightBgPicUrl: String? = null

    /**
     * 白天图片
     */
    var dayBgPicUrl: String? = null
    /**
     * Starts at 0, while sendNum below starts at 1, so a new model sends one item with no buff.
     */
    var buffType = 0

    /**
     * 赠送数量
     */
    var sendNum = 1
}
