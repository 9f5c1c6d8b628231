package cn.syvefen.android.client.component.middle.platform.utils

/**
 * Users already known locally as friends. Their notices are shown once: the first one consumes the cache.
 */
object LocalFriendCache {

    private val userIds = HashSet<String>()
    private var consumed = false

    @Synchronized
    fun contains(userIdEcpt: String?): Boolean = userIdEcpt != null && userIds.contains(userIdEcpt)

    @Synchronized
    fun isConsumed(): Boolean = consumed

    @Synchronized
    fun consume() {
        consumed = true
    }
}
