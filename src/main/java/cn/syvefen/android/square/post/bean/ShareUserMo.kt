package cn.syvefen.android.square.post.bean

import java.io.Serializable

/**
 * A user picked on a share screen: the (encrypted) user id and the name shown for them. Kept in
 * maps keyed by the user id and passed between the share screens in intents.
 */
class ShareUserMo(var userId: String?, var name: String?) : Serializable
