package notice.db

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice

/**
 * The newest notice stored for the current user, kept as each new notice is saved.
 */
object UnreadNoticeManager {

    private var latestNotice: Notice? = null

    /** A new notice was stored: it becomes the latest one unless an older notice arrived late. */
    @JvmStatic
    @Synchronized
    fun updateWithNotice(notice: Notice?) {
        if (notice == null) return
        val latest = latestNotice
        if (latest == null || notice.createTime >= latest.createTime) latestNotice = notice
    }
}
