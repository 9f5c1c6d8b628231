package cn.melvono.lib.ring_entity

import java.io.Serializable

/**
 * A report (complaint) the user files: what is reported (type, encrypted target and target user
 * ids), who files it, the reported text and the reason chosen.
 */
class Complaint : Serializable {
    var targetType: ComplaintType? = null
    var targetIdEcpt: String? = null
    var targetUserIdEcpt: String? = null
    var authorIdEcpt: String? = null
    var content: String? = null
    var reason: String? = null
    /** The reported post, comment or message. */
    var targetId: Long? = null
    var targetCommentId: Long? = null
    var targetPostId: Long? = null
    /** Paths of the reported images, joined by commas. */
    var imageUrl: String? = null
}
