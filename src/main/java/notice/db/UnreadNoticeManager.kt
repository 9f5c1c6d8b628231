package notice.db

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.lib.executors.LightExecutor
import task.NamedTask

/**
 * The newest notice stored for the current user, kept as each new notice is saved, and the two
 * notice conversations (system notices and follow/fans notices) shown in the conversation list.
 */
object UnreadNoticeManager {

    /** IM id of the system notice conversation (same value as ConversationListPresenter.suffixKey). */
    val systemConversationId = "-10001"

    /** IM id of the follow notice conversation (same value as ConversationListPresenter.prefixKey). */
    val followConversationId = "-10002"

    private var latestNotice: Notice? = null

    @Volatile
    private var systemConversation: Conversation? = null

    @Volatile
    private var followConversation: Conversation? = null

    /** A new notice was stored: it becomes the latest one unless an older notice arrived late. */
    @JvmStatic
    @Synchronized
    fun updateWithNotice(notice: Notice?) {
        if (notice == null) return
        val latest = latestNotice
        if (latest == null || notice.createTime >= latest.createTime) latestNotice = notice
    }

    /** Replaces the latest notice, e.g. with the newest fans notice read from the database; null clears it. */
    @JvmStatic
    @Synchronized
    fun setLatestNotice(notice: Notice?) {
        latestNotice = notice
    }

    /** The newest notice of the system tab (tab 0) in the database, or null when there is none. Reads the database. */
    @JvmStatic
    fun getLatestSystemNotice(): Notice? {
        return ImSessionHelper.getInstance().getDatabase().getNoticeDao().findLatestByTab(0)?.firstOrNull()
    }

    /** Looks the follow notice conversation up again in the IM conversation list and caches it. */
    @JvmStatic
    fun loadFollowConversation() {
        followConversation = IMManager.getInstance().chatManager.getConversationByTo(followConversationId)
    }

    /**
     * Looks the system notice conversation up again and, on the IO executor, stores the newest
     * system notice as its "lastNotice" preview.
     */
    @JvmStatic
    fun loadSystemConversation() {
        val conversation = IMManager.getInstance().chatManager.getConversationByTo(systemConversationId)
        systemConversation = conversation
        if (conversation == null) return
        LightExecutor.executeIo(object : NamedTask("loadSystemConversation") {
            override fun execute() {
                val notice = getLatestSystemNotice() ?: return
                conversation.putExtValue("lastNotice", GsonTool.entityToJson(notice))
            }
        })
    }

    /** The cached follow notice conversation; loads it first if nothing is cached yet. */
    @JvmStatic
    fun getFollowConversation(): Conversation? {
        if (followConversation == null) loadFollowConversation()
        return followConversation
    }

    /** Drops everything cached for the current user (logout or account switch). */
    @JvmStatic
    @Synchronized
    fun clear() {
        latestNotice = null
        systemConversation = null
        followConversation = null
    }
}
