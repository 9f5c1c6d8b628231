package cn.syvefen.android.component.home.api.user.user.bean

import java.io.Serializable

/**
 * Config of the "like this page" pop-up on other users' home pages (stored as JSON under
 * "UserLikeConfigKey"): how often it may show for one user and for all users together in seven
 * days, and the texts it picks from.
 */
data class LikeHomePagePopConfigDataBean(
    var userMaxPopNum: Int? = null,
    var allUserMaxPopNum: Int? = null,
    var popMessages: List<String>? = null
) : Serializable
