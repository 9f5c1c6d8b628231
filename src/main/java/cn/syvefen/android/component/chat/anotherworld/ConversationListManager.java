/*
 * Loads the IM conversation list and rebuilds ConversationCache from it. loadConversationList
 * checks login and an in-flight flag, runs one-time notice setup, then asks the IM chat manager
 * for conversations. The callback sorts them by time, keeps the newest 200, caches the flagged,
 * system and follow ones, and clears the in-flight flag. reset wipes notice sync state and the
 * cache, so the next load runs setup again.
 */
package cn.syvefen.android.component.chat.anotherworld;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.chat.push.BadgeManager;
import app.chat.push.NoticeHelper;
import app.profile.UserSession;
import cn.syvefen.android.component.chat.utils.ChatMessageRouter;
import cn.syvefen.android.component.chat.utils.ChatReporter;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.utils.PerformanceTracer;
import cn.syvefen.android.component.notice.utils.NoticeManager;
import cn.syvefen.android.component.utils.ChatLogTracker;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notice.db.UnreadNoticeManager;

import org.apache.commons.lang3.exception.ExceptionUtils;

@RegisterEventBus
public class ConversationListManager {
    private boolean initialized = false;

    /**
     * Ids of the system and follow conversations, read once when the class loads;
     * ConversationCache compares against them.
     */
    public static final String primaryConversationId = UnreadNoticeManager.INSTANCE.getSystemConversationId();
    public static final String secondaryConversationId = UnreadNoticeManager.INSTANCE.getFollowConversationId();

    private static volatile ConversationListManager instance;
    private static Object lock = new Object();

    public static ConversationListManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConversationListManager();
                }
            }
        }
        return instance;
    }

    /**
     * True from the start of a load until its callback runs; a load requested in between is
     * ignored.
     */
    protected boolean loading;

    public void refresh(boolean clearFansNoticeTip) {
        loadConversationList(clearFansNoticeTip, true);
    }

    /**
     * Clears notice timestamps, unread notices and cached conversations. It also sets initialized
     * to false so the next load runs notice setup again.
     */
    public void reset() {
        NoticeHelper.INSTANCE.setSyncTime(0);
        NoticeHelper.INSTANCE.setLastReadTime(0);
        initialized = false;
        UnreadNoticeManager.clear();
        ConversationCache.getInstance().clearConversations();
    }

    @SuppressLint("CheckResult")
    public void loadConversationList(boolean clearFansNoticeTip, boolean fetchNoticeList) {
        if (!UserSession.isLoggedIn()) return;
        // Only one load runs at a time; loading is cleared only in onConversationsLoaded.
        if (loading) return;

        PerformanceTracer.recordStartIfAbsent("GetConversationList");

        ChatLogTracker.logInfo("MsgFragment 开始刷新消息列表");
        loading = true;

        // Notice ids and the last fans notice are loaded once per initialization, not on every
        // refresh.
        if (!initialized) {
            NoticeManager.initLastNoticeIds();
            NoticeManager.loadLastFansNotice();
            initialized = true;
        }

        // The badge refresh runs right after the request is made, without waiting for the list to
        // arrive.
        IMManager.getInstance().getChatManager().loadConversations(conversationList -> onConversationsLoaded(clearFansNoticeTip, conversationList));
        if (BadgeManager.enabled) {
            BadgeManager.getInstance().refresh();
        }

    }

    /**
     * A null list is counted as 0 and replaced by an empty list before the refresh.
     */
    private void onConversationsLoaded(boolean clearFansNoticeTip, List<Conversation> conversationList) {
        ChatMessageRouter.setEnabled(true);
        int count = null == conversationList ? 0 : conversationList.size();
        ChatLogTracker.saveConversationCount(count);
        ChatLogTracker.logInfo("MsgFragment loadAllConversation 获取到消息数:" + count);
        ChatReporter.reportConversations(conversationList);
        refreshConversations(null == conversationList ? new ArrayList<>() : conversationList, clearFansNoticeTip);
        loading = false;

    }

    /**
     * Rebuilds the cache from scratch on every call.
     */
    private void refreshConversations(final List<Conversation> conversationList, final boolean clearFansNoticeTip) {
        ConversationCache.getInstance().clearConversations();
        ConversationSortTool.sortConversationsByTime(conversationList);
        final List<Conversation> listItems;
        // Example: with 350 conversations sorted by time, the first 200 are kept as a view of the
        // sorted list and the other 150 are not cached.
        if (conversationList.size() > 200) {
            listItems = conversationList.subList(0, 200);
        } else {
            listItems = conversationList;
        }

        NoticeManager.refreshNoticeCacheIfNeeded();
        NoticeManager.clearNoticeCache();
        // Tracks whether the follow conversation appears in the kept list. If it does not, the one
        // from UnreadNoticeManager is cached in its place.
        boolean needAddConversation = true;
        try {
            for (Conversation conversation : listItems) {
                String userId = conversation.getToUserId();
                if (TextUtils.isEmpty(userId)) continue;
                if (needAddConversation && secondaryConversationId.equals(userId)) {
                    needAddConversation = false;
                }
                ConversationCache.getInstance().cacheIfNeeded(conversation);
            }
            if (needAddConversation) {
                ConversationCache.getInstance().cacheIfNeeded(UnreadNoticeManager.getFollowConversation());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> params = new HashMap<>();
            String error = ExceptionUtils.getStackTrace(e);
            params.put("trace", error);
            RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_on_conversation_error", params);
            ChatLogTracker.logInfo("ConversationManager onConversationRefresh error" + e.getMessage());

        }

        ConversationCache.getInstance().release();

        ChatLogTracker.logInfo("ConversationManager onConversationRefresh 执行完成");
        ChatReporter.reportSessionUids(new ArrayList<>());
    }

    /**
     * Errors from the delete are ignored; the list is reloaded either way, with clearFansNoticeTip
     * false.
     */
    public void deleteConversation(String tuid) {
        try {
            IMManager.getInstance().getChatManager().deleteConversationByUserId(tuid);
        } catch (Exception ignored) {

        }
        refresh(false);
    }
}
