package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The super-like dialog: price text, gift image, the explanation media and the lines to pick from.
 */
data class SuperLikeInfoBean(
    var desc: String? = null,
    var giftPicUrl: String? = null,
    var explainPicUrl: String? = null,
    var explainVideoUrl: String? = null,
    var contentList: List<SuperLikeInfoContentBean>? = null
) : Serializable
