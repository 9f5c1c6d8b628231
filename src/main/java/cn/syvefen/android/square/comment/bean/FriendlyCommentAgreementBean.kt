package cn.syvefen.android.square.comment.bean

import java.io.Serializable

/** Whether the user must sign the friendly-comment agreement before commenting, and which one. */
class FriendlyCommentAgreementBean : Serializable {
    var needSign: Boolean? = null
    var protocol: FriendlyCommentProtocolBean? = null
}
