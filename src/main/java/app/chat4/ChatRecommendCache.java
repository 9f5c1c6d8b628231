/*
 * Decides when to ask the server for a chat-list recommendation, and holds one cached message and
 * one cached post for a short time. cacheConversation collects qualifying conversations into a
 * static list, and setRecommendPending arms a one-shot flag. refreshRecommend consumes that flag
 * and calls requestRecommend only when nothing is cached and the request interval has passed.
 * putMessage and putPost each keep a single entry keyed by a derived session id. getCachedMessage
 * expires that entry after ten minutes.
 */
package app.chat4;

import android.text.TextUtils;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.utils.RemoteConfigHelper;
import cn.syvefen.android.component.chat.api.ChatRequestHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天推荐缓存类
 * 用于管理和缓存聊天相关的推荐信息
 */
public class ChatRecommendCache {
    /** 缓存消息的超时时间 */
    private final static long MESSAGE_CACHE_TIMEOUT = 600000L;

    /** 单例实例 */
    private static volatile ChatRecommendCache instance;
    /** 存储对话信息的列表 */
    private static List<Conversation> conversations = new ArrayList<>();
    /** 字符串缓存 */
    private static HashMap<String, String> cache = new HashMap<>();
    /** 最后一次请求的时间戳 */
    private static long lastRequestTime;

    /** 是否处于等待状态的标志 */
    private boolean pending = false;
    /** 消息缓存 */
    private HashMap<String, ImMessage> messageCache = null;
    /** 帖子缓存 */
    private HashMap<String, Post> postCache = null;
    /** 消息缓存的时间戳 */
    private long messageCacheTime = 0;
    /** 帖子的有效时间 */
    private long postTime = 0;
    /** 请求推荐的间隔时间 */
    private long requestInterval = 0;

    /**
     * 构造函数，初始化缓存时间和请求间隔
     */
    private ChatRecommendCache() {
        // The post freshness window comes from local config and defaults to 86400000 ms, one day.
        // The request interval on the next line defaults to 5000 ms.
        postTime = SConfiger.getLong("chat_list_recommend_post_time", 86400000L);
        requestInterval = SConfiger.getLong("chat_list_request_recommend_interval", 5000L);
    }

    /**
     * 检查给定的时间戳是否在帖子的有效时间内
     * @param time 要检查的时间戳
     * @return 如果时间戳在有效时间内返回true，否则返回false
     */
    private boolean isWithinPostTime(long time) {
        // True when time is no more than postTime ms in the past. A future timestamp gives a
        // negative difference and also passes.
        return System.currentTimeMillis() - time <= postTime;
    }

    /**
     * 从帖子缓存中移除指定id的帖子
     * @param postId 帖子的id
     */
    private void removeCachedPost(String postId) {
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        if (postCache == null || postCache.isEmpty()) {
            return;
        }
        postCache.remove(postId);
    }

    /**
     * 获取ChatRecommendCache的单例实例
     * 采用双重检查锁定来确保线程安全
     * @return ChatRecommendCache的单例实例
     */
    public static ChatRecommendCache getInstance() {
        if (instance == null) {
            synchronized (ChatRecommendCache.class) {
                if (instance == null) {
                    instance = new ChatRecommendCache();
                }
            }
        }
        return instance;
    }

    /**
     * 检查特定功能是否开启
     * @return 如果功能开启则返回true，否则返回false
     */
    private boolean isFeatureEnabled() {
        // cacheConversation and refreshRecommend both check this remote config boolean before
        // doing any work.
        return RemoteConfigHelper.getBoolean("");
    }

    /**
     * 缓存对话信息
     * @param conversation 要缓存的对话对象
     */
    public void cacheConversation(Conversation conversation) {
        if (!isFeatureEnabled()) {
            return;
        }
        // Only chat type 0 qualifies, and only with at least 20 rounds recorded under the
        // roundCount extra.
        if (conversation.getChatType() != 0) {
            return;
        }
        long roundCount = conversation.getExtInt("roundCount");
        if (roundCount < 20L) {
            return;
        }
        // The session timestamp must fall within postTime. Duplicates are not checked, so adding
        // the same conversation twice stores it twice.
        long time = conversation.getImSession().timestamp;
        if (isWithinPostTime(time)) {
            conversations.add(conversation);
        }
    }

    /**
     * 刷新推荐信息
     * 如果推荐信息处于等待状态且满足条件，则重新请求推荐
     */
    public void refreshRecommend() {
        if (!pending) {
            return;
        }
        // The flag is cleared before the other checks. A refresh that returns early therefore
        // still uses up the pending request and needs setRecommendPending(true) again.
        pending = false;
        if (!isFeatureEnabled()) {
            return;
        }
        // lastRequestTime is static and starts at 0, so the first check passes. Afterwards it is
        // set when a response or error arrives, not when the request is sent. Example: with the
        // 5000 ms default, a refresh 4000 ms after the last response returns early.
        if (System.currentTimeMillis() - lastRequestTime <= requestInterval) {
            return;
        }
        // A non-empty message cache or conversation list suppresses the request.
        if (messageCache != null && !messageCache.isEmpty()) {
            return;
        }
        if (conversations != null && conversations.size() > 0) {
            return;
        }
        requestRecommend();
    }

    /**
     * 清除缓存
     * 包括消息缓存和帖子缓存
     */
    public void clearCache() {
        if (messageCache != null && !messageCache.isEmpty()) {
            messageCache.clear();
        }
        if (postCache != null && !postCache.isEmpty()) {
            postCache.clear();
        }
    }

    /**
     * 从缓存中移除指定id的消息
     * @param messageId 消息的id
     */
    public void removeMessage(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        if (messageCache == null || messageCache.isEmpty()) {
            return;
        }
        // Both maps are keyed by the same session id form, so the post under this id is dropped as
        // well.
        messageCache.remove(messageId);
        removeCachedPost(messageId);
    }

    /**
     * 根据键获取缓存的消息
     * 如果消息缓存超过最大时间，则清空缓存
     * @param key 消息的键
     * @return 缓存的消息，如果没有则返回null
     */
    public ImMessage getCachedMessage(String key) {
        // Lookups use key directly, whereas putMessage stores under
        // ChatMessage.createSessionId(key). A lookup hits only when the given key equals that
        // derived id.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (messageCache != null && !messageCache.isEmpty()) {
            // The entry lives for MESSAGE_CACHE_TIMEOUT, 600000 ms or ten minutes, from the last
            // putMessage. Once it is older, the next lookup clears both caches, resets the time
            // and returns null.
            if (System.currentTimeMillis() - messageCacheTime <= MESSAGE_CACHE_TIMEOUT) {
                return messageCache.get(key);
            } else {
                clearCache();
                messageCacheTime = 0;
            }
        }
        return null;
    }

    /**
     * 请求聊天推荐信息
     */
    public void requestRecommend() {
        // The response body is ignored; both outcomes only stamp lastRequestTime, which throttles
        // refreshRecommend.
        ChatRequestHelper.requestChatPush(new SimpleHttpCallback<Object>() {
            @Override
            public void onError(final int errCode, final String message) {
                super.onError(errCode, message);
                lastRequestTime = System.currentTimeMillis();
            }

            @Override
            public void onNext(Object document) {
                lastRequestTime = System.currentTimeMillis();
            }
        });
        // The analytics event is logged each time the request is sent, whatever its outcome.
        RingAnalyticsV2.getInstance().onEvent("", "ChatList_RequestRecommendDialog", new HashMap<>());
    }

    /**
     * 清空对话列表
     */
    public void clearConversations() {
        // A non-empty list blocks refreshRecommend, so clearing it allows requests again.
        conversations.clear();
    }

    /**
     * 设置推荐信息的等待状态
     * @param pending 等待状态的标志
     */
    public void setRecommendPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * 将消息缓存到缓存中
     * @param key 消息的键
     * @param message 要缓存的消息
     */
    public void putMessage(String key, ImMessage message) {
        if (message == null) {
            return;
        }
        if (messageCache == null) {
            messageCache = new HashMap<>();
        }
        // The map is cleared before each put, so it holds at most one message, and the timestamp
        // restarts the ten-minute lifetime.
        if (!messageCache.isEmpty()) {
            messageCache.clear();
        }
        String sessionId = ChatMessage.createSessionId(key);
        messageCache.put(sessionId, message);
        messageCacheTime = System.currentTimeMillis();
    }

    /**
     * 将帖子缓存到缓存中
     * @param key 帖子的键
     * @param post 要缓存的帖子
     */
    public void putPost(String key, Post post) {
        if (post == null) {
            return;
        }
        if (postCache == null) {
            postCache = new HashMap<>();
        }
        // Like the message cache, at most one post is kept. Posts carry no timestamp, so they are
        // dropped only by clearCache, removeMessage or the message expiry.
        if (!postCache.isEmpty()) {
            postCache.clear();
        }
        String sessionId = ChatMessage.createSessionId(key);
        postCache.put(sessionId, post);
    }
}
