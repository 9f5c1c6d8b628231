/*
 * Coordinates the system-notice IM conversation with the local notice database. DAOs are looked up
 * from ImSessionHelper on every access, and reads run on the caller's thread. Writes that mark
 * notices read or delete them are posted to the IO executor, so callers return before those writes
 * finish. The conversation keyed by suffixKey holds a JSON copy of the last notice in its
 * 'lastNotice' extra, which deletion keeps in step with the database. NoticeHelper.syncTime and
 * lastReadTime act as shared markers: initLastNoticeIds seeds them when they are 0, and
 * deleteLastNotice updates lastReadTime.
 */
package cn.syvefen.android.component.notice.utils

import android.text.TextUtils
import app.chat.list.ConversationListPresenter
import app.chat.push.NoticeHelper
import cn.mate.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.lib.executors.LightExecutor
import task.NamedTask
import notice.db.FoldNoticeHandler
import notice.db.ImSessionHelper
import notice.db.NoticeDao
import notice.db.UnreadNoticeManager
import storage.AssistPreference

object NoticeManager {
    /**
     * Looked up anew on each access and may be null, so every use goes through a safe call.
     */
    private val imConversation: Conversation?
        get() = IMManager.getInstance().chatManager.getConversationByTo(ConversationListPresenter.suffixKey)

    private val noticeDao: NoticeDao
        get() = ImSessionHelper.getInstance().getDatabase().getNoticeDao()
    private val noticeFoldDao: FoldNoticeHandler
        get() = ImSessionHelper.getInstance().getDatabase().getFoldNoticeHandler()
    /**
     * Synchronous count of unread notices, run on whatever thread reads this property.
     */
    @JvmStatic
    val unreadCount: Int
        get() = noticeDao.countUnreadNotNever(false)
    private val wipeDustCount: Int
        get() = ImSessionHelper.getInstance().getDatabase().getNoticeWipeDustDao().countWipeDusts()

    /**
     * 获取系统通知名称
     */
    @JvmStatic
    val systemNoticeName: String
        get() {
            // Falls back to the fixed default only when the config value is null; an empty string
            // is returned as is.
            var noticeName = SConfiger.getString("system_notice_name");
            if (noticeName == null) {
                noticeName = "系统通知";
            }
            return noticeName;
        }

    /**
     * 判断是否是普通会话
     */
    @JvmStatic
    fun isNormalConversation(conversation: Conversation?): Boolean {
        // A null conversation compares a null toUserId, so it counts as normal whenever both keys
        // are non-null.
        return !TextUtils.equals(
            conversation?.toUserId,
            ConversationListPresenter.suffixKey
        ) && !TextUtils.equals(
            conversation?.toUserId,
            ConversationListPresenter.prefixKey
        )
    }

    /**
     * 将未读消息都变为已读消息
     */
    fun clearUnread() {
        // The IM conversation is marked read at once on this thread, while tab 0 in the database
        // is marked read later on the IO executor.
        val conversation = imConversation
        conversation?.markAsRead()

        LightExecutor.executeIo(ClearAllUnreadTask())
    }

    fun deleteNotice(notice: Notice?) {
        if (notice == null) return
        LightExecutor.executeIo(DeleteNoticeTask(notice))
    }

    fun getNoticeFolds(pageIndex: Int, foldType: String, keyId: Long): List<NoticeFold>? {
        // The page size is fixed at 50, the same as getWipeDusts and getNotices.
        return noticeFoldDao.queryFolds(pageIndex, 50, foldType, keyId)
    }

    /** A page (50 a page) of the stored wipe-dust notices, newest first. */
    fun getWipeDusts(pageIndex: Int): List<NoticeWipeDust>? {
        return ImSessionHelper.getInstance().getDatabase().getNoticeWipeDustDao().queryWipeDusts(pageIndex, 50)
    }

    fun getNotices(pageIndex: Int): List<Notice>? {
        // Each BG_IMG_CLEAN notice in the page gets the current wipe-dust total, which runs one
        // count query per such notice.
        val notices = noticeDao.findPageByTab(0, pageIndex, 50)
        if (notices != null) {
            for (notice in notices) {
                //获取到扫地次数
                if (notice.type === NoticeType.BG_IMG_CLEAN) {
                    notice.wipeDustNum = wipeDustCount
                }
            }
        }
        return notices
    }

    /**
     * 加载最近的新粉丝通知
     */
    @JvmStatic
    fun loadLastFansNotice() {
        LightExecutor.executeIo(object : NamedTask("getLastFansNoticeAsync") {
            override fun execute() {
                // Tab 1 is read for the newest fans notice. A null or empty result stores null as
                // the latest notice.
                val notices = noticeDao.findLatestByTab(1)
                val lastNotice = notices?.firstOrNull()
                UnreadNoticeManager.setLatestNotice(lastNotice)
            }
        })
    }

    /**
     * 加载关注通知缓存
     */
    @JvmStatic
    fun clearNoticeCache() {
        // Only delegates to loadFollowConversation.
        UnreadNoticeManager.loadFollowConversation()
    }

    /**
     * 刷新通知缓存
     */
    @JvmStatic
    fun refreshNoticeCacheIfNeeded() {
        // Reloads the system conversation only when NoticeHelper reports a newer sync.
        if(NoticeHelper.hasNewerSync()){
            UnreadNoticeManager.loadSystemConversation()
        }
    }

    /**
     * 初始化默认的未读id：
     * 1、最后一条系统通知id
     * 2、最后一次删除的未读通知id
     */
    @JvmStatic
    fun initLastNoticeIds() {
        // 设置默认的未读状态
        if (NoticeHelper.syncTime == 0L) {
            // A syncTime of 0 counts as unset. It is filled with the id of the newest tab-0
            // notice, or stays 0 if there is none. Because this runs on the IO executor, syncTime
            // can still be 0 right after this method returns.
            LightExecutor.executeIo(object : NamedTask("getLastNoticeAsync") {
                override fun execute() {
                    val notices = noticeDao.findLatestByTab(0)
                    val lastNotice = notices?.firstOrNull()
                    NoticeHelper.syncTime = if (lastNotice != null) lastNotice.id else 0L
                }
            })
        }
        // Falls back to the id saved by deleteLastNotice, or 0 when none was saved.
        if (NoticeHelper.lastReadTime == 0L) {
            NoticeHelper.lastReadTime =
                AssistPreference.getLong2("deleted_notice_id", 0L)
        }
    }

    /**
     * 系统通知会话被删除时，记录最后一条通知id并清空未读
     */
    @JvmStatic
    fun deleteLastNotice(conversationId: String?) {
        // Only the system-notice conversation, identified by suffixKey, is handled; any other id
        // returns with nothing changed.
        if (!TextUtils.equals(ConversationListPresenter.suffixKey, conversationId)) return

        val conversation = imConversation
        val lastNoticeJson = conversation?.getExtString2("lastNotice")
        val lastNotice =
            GsonTool.jsonToEntity<Notice>(lastNoticeJson, Notice::class.java)
        val deleteLastId = lastNotice?.id
        // The id comes from the conversation's 'lastNotice' JSON. If the conversation, the JSON or
        // the id is missing, the markers stay as they are, but unread is still cleared below.
        if (deleteLastId != null) {
            //把删除的最后一条消息id设置为最新
            NoticeHelper.lastReadTime = deleteLastId
            // Persisted so that initLastNoticeIds can restore lastReadTime whenever it is 0.
            AssistPreference.putLong2(
                "deleted_notice_id",
                deleteLastId
            )
        }
        clearUnread()
    }

    /**
     * 清空所有未读状态
     */
    private class ClearAllUnreadTask : NamedTask("clearAllUnread") {
        /**
         * Only tab 0 is marked read; other tabs keep their unread state.
         */
        override fun execute() {
            val dao = noticeDao
            //通知
            dao.markTabAsRead(0)
        }
    }

    /**
     * 删除某一条通知消息
     * 1.删除本地通知消息
     * 2.如果删除的是最新一条，则将向前推一条作为最后一条消息显示
     */
    private class DeleteNoticeTask(private val notice: Notice) : NamedTask("deleteNotice") {
        /**
         * The database row is removed first. The cached 'lastNotice' is then replaced only when
         * its id matches the deleted one.
         */
        override fun execute() {
            //删除本地通知消息
            noticeDao.deleteById(notice.id)
            val conversation = imConversation
            val noticeJson = conversation?.getExtString2("lastNotice")
            val lastNotice =
                GsonTool.jsonToEntity<Notice>(
                    noticeJson,
                    Notice::class.java,
                )
            // A missing or unparsable cached notice, or one with a different id, leaves the
            // conversation extra untouched.
            if (lastNotice == null || notice.id != lastNotice.id) return
            //如果删除的是最新一条，则将向前推一条作为最后一条消息显示
            conversation?.putExtValue(
                "lastNotice",
                GsonTool.entityToJson(UnreadNoticeManager.getLatestSystemNotice())
            )
        }
    }

}
