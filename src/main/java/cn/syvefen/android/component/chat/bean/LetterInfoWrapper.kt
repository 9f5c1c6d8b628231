package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A letter with whether it can be replied to and the H5 page that writes the reply.
 */
data class LetterInfoWrapper(
    var letterInfo: LetterInfo? = null,
    var replyStatus: Boolean = false,
    var replyH5Url: String? = null
) : Serializable {

    /** The letter: background image, text, and both users' signatures and avatars. */
    data class LetterInfo(
        var background: String? = null,
        var content: String? = null,
        var toSignature: String? = null,
        var fromSignature: String? = null,
        var toAvatarName: String? = null,
        var toAvatarColor: String? = null,
        var fromAvatarName: String? = null,
        var fromAvatarColor: String? = null
    ) : Serializable
}
