package cn.syvefen.android.component.home.user.model

import java.io.Serializable

/**
 * 点赞匹配详情
 */
data class MatchUserInfo(
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = null,
    var postPicList: List<String>? = null,
    var cardDescs: List<String>? = null
): Serializable
