package cn.syvefen.android.square.comment.bean

import java.io.Serializable

/**
 * The friendly-comment agreement: a title with one highlighted linked part, the pledge text the
 * user types again to sign, and the code sent when signing.
 */
class FriendlyCommentProtocolBean : Serializable {
    var protocolCode: String? = null
    var title: String? = null
    var highLightText: String? = null
    var highLightLink: String? = null
    var content: String? = null
}
