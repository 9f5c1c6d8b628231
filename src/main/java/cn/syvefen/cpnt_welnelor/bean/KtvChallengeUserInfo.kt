package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A user taking part in a KTV challenge (guard, singer or supporter): avatar, name and the score just added. */
class KtvChallengeUserInfo : Serializable {
    var userIdEcpt: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var signature: String? = null
    var changeScore: Long? = null
    /** Where tapping the guard opens (a route or web address). */
    var jumpUrl: String? = null
}
