/*
 * Carries one nearby user's avatar, signature, gender and invitation state as a Serializable value
 * object.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Every property is nullable; only hasInvited defaults to false instead of null.
 */
data class NearbyUserModel(

    /**
     * 加密userId
     */
    var userIdEcpt: String? = null,

    /**
     * 头像和气泡的颜色
     */
    var avatarColor: String? = null,

    /**
     * 推荐用户头像
     */
    var avatarName: String? = null,

    /**
     * 推荐用户签名
     */
    var signature: String? = null,

    /**
     * 性别
     */
    var gender: Int? = null,

    /**
     * 是否已经邀请了
     */
    var hasInvited: Boolean? = false
) : Serializable
