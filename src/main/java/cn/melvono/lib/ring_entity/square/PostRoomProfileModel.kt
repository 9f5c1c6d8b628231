package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * A party room as a post or a share card shows it: id, topic, kind, state, how many are in it,
 * its background and up to three avatars of those inside.
 */
data class PostRoomProfileModel(
    var id: Long = 0,
    var topic: String? = null,
    var classifyName: String? = null,
    var state: Int = 0,
    var roomerNum: Int = 0,
    var backgroundModel: BackgroundModel? = null,
    var roomerAvatars: List<RoomerAvatar> = ArrayList(),
) : Serializable {
    /** The room no longer exists or was closed. */
    var closed: Boolean = false

    class BackgroundModel : Serializable {
        var backgroundUrl: String? = null
    }

    class RoomerAvatar : Serializable {
        var avatarName: String? = null
        var avatarColor: String? = null
    }
}
