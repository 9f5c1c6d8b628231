/*
 * Plain data for the relieve-house user; every field and nested field defaults to null, so any
 * part may be absent.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The relieve-house user: avatar, tags and the question currently open.
 */
data class RelieveHouseUserInfo(
    var avatarName: String? = null,
    var tagList: List<Tag>? = null,
    var currentQuestion: Question? = null
) : Serializable {

    data class Tag(var content: String? = null) : Serializable

    data class Question(var questionId: String? = null) : Serializable

    companion object {
        /**
         * Java can call this as a static method; only the avatar is set and the other fields stay
         * null.
         */
        @JvmStatic
        fun fromAvatarName(avatarName: String?): RelieveHouseUserInfo = RelieveHouseUserInfo(avatarName = avatarName)
    }
}
