package cn.syvefen.android.component.chat.bean

/**
 * Result of the pre-check before calling on a relieve question; resultCode picks what follows.
 */
data class RelieveCheckedInfo(
    var resultCode: Int? = null,
    var message: String? = null,
    // Seconds until the ban ends, sent with resultCode 1002 (banned).
    var unbanTime: Long? = null
)
