package cn.syvefen.android.component.chat.bean

/**
 * Body of a relieve IM event: which question, what happened, and with whom.
 */
data class RelieveImInfo(
    val qId: String? = null,
    val event: RelieveReportEvent? = null,
    val targetUserIdEcpt: String? = null,
    val roomId: String? = null,
    val message: String? = null
)
