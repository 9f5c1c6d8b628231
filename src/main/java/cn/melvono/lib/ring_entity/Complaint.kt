package cn.melvono.lib.ring_entity

import java.io.Serializable

/**
 * A report (complaint) the user files: what is reported (type, encrypted target and target user
 * ids), who files it, the reported text and the reason chosen.
 */
class Complaint : Serializable {
    @JvmField var targetType: ComplaintType? = null
    @JvmField var targetIdEcpt: String? = null
    @JvmField var targetUserIdEcpt: String? = null
    @JvmField var authorIdEcpt: String? = null
    @JvmField var content: String? = null
    @JvmField var reason: String? = null
    /** The reported post, comment or message. */
    @JvmField var targetId: Long? = null
    @JvmField var targetCommentId: Long? = null
    @JvmField var targetPostId: Long? = null
    /** Paths of the reported images, joined by commas. */
    @JvmField var imageUrl: String? = null
}
