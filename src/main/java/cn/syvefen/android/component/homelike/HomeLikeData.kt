/*
 * Serializable holder for like-state flags and for a popup's title, content, button, jump link and
 * target avatar; every string defaults to empty.
 */
package cn.syvefen.android.component.homelike

import java.io.Serializable

class HomeLikeData : Serializable {
    var hasLikedMe: Boolean = false
    var hasNewLiked: Boolean = false
    var hasUnlock: Boolean = false
    var clickType = 0
    var showPop: Boolean = false
    var title: String? = ""
    var content: String? = ""
    var buttonName: String? = ""
    var jumpUrl: String? = ""
    var avatarBgColor: String? = ""
    var avatarName: String? = ""
    var targetImgUrl: String? = ""
    var userIdEcpt: String? = ""
    var state = false
    var singleLike = false
}
