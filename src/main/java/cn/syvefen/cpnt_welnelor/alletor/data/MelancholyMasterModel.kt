package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/**
 * The room owner as a "melancholy master" (listener) shown in the room banner: avatar, name, home
 * page, how often they relieved others and their praise rate (percent), and their tags.
 */
data class MelancholyMasterModel(
    var userId: String? = null,
    var tuid: String? = null,
    var name: String? = null,
    var avatarUrl: String? = null,
    var avatarFlag: String? = null,
    var homepageUrl: String? = null,
    var relieveCount: Int? = null,
    var praiseRate: String? = null,
    var tags: List<String>? = null,
) : Serializable
