/*
 * Holds one update in one of two shapes: user profile fields filled by the six-argument
 * constructor, or a group bean filled by the one-argument constructor. All fields stay mutable
 * after construction.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * 聊天列表更新的用户头像和昵称
 */
class ChatUserUpdateBean : Serializable {
    var userId: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var commodityUrl: String? = null
    var signature: String? = null
    var alias: String? = null
    var imGroupBean: ImGroupBean? = null

    constructor(
        userId: String?,
        avatarName: String?,
        avatarColor: String?,
        commodityUrl: String?,
        signature: String?,
        alias: String?
    ) {
        this.userId = userId
        this.avatarName = avatarName
        this.avatarColor = avatarColor
        this.commodityUrl = commodityUrl
        this.signature = signature
        this.alias = alias
    }

    /**
     * The group shape leaves userId and the other user fields null, and the user constructor
     * likewise leaves imGroupBean null.
     */
    constructor(imGroupBean: ImGroupBean?) {
        this.imGroupBean = imGroupBean
    }
}
