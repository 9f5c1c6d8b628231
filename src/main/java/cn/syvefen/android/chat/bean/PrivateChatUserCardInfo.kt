/*
 * Holds the profile data for a private-chat user card as a mutable Serializable bean. Only
 * background, followsCount and fansCount have private setters, so other classes can read those
 * three but cannot assign them.
 */
package cn.syvefen.android.chat.bean

import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftBuffInfo
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftWallInfo
import java.io.Serializable

/**
 * 私聊用户卡片信息
 */
class PrivateChatUserCardInfo : Serializable {
    var background: String? = null
        private set

    /**
     * 性别
     */
    var gender = 0

    /**
     * 签名
     */
    var signature: String? = null

    var avatarColor: String? = null

    /**
     * 装扮卡片url
     */
    var commodityUrl: String? = null

    /**
     * 是否关注了
     */
    var follow = false

    /**
     * 关注数
     */
    var followsCount: Long = 0
        /**
         * No code in this class assigns it, so it stays 0 here. fansCount below behaves the same
         * way.
         */
        private set

    /**
     * 粉丝数
     */
    var fansCount: Long = 0
        private set
    var giftWall: GiftWallInfo? = null
    var registerDay = 0
    var giftBuff: GiftBuffInfo? = null

    /**
     * 装扮状态
     */
    var avatarName: String? = null

    /**
     * 是否派对房间
     */
    var chatRoom = false

    /**
     * 派对房房间id
     */
    var roomId: String? = null

    var werewolf = false
}
