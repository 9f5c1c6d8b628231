package app.entry.signal;

import android.text.TextUtils;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.MpBindUserBean;
import cn.syvefen.android.component.chat.bean.MpConfigBean;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.cynevel.insight.log.core.SLogHolder;
import storage.SkvPrefs;
import app.profile.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton that caches qualifying conversations and shows them as one synthetic entrance row at
 * the top of the chat list.
 */
public class MpEntranceManager {
    private static volatile MpEntranceManager instance;
    public HashMap<String, Conversation> conversations = new HashMap<>();
    private ChatNoticeModel noticeModel = null;
    private int unreadCount = 0;
    public boolean hasHotSpot = false;
    private boolean hasDeleteEntrance = false;
    private String configKey = "chat_list_mp_config";
    /**
     * Used when the remote config value is empty. It has the same shape MpConfigBean parses:
     * title, icon and accountList pairs of encrypted ids.
     */
    private String defaultConfig = "{\"title\":\"官方号消息\",\"icon\":\"https://img.cdn.example/app-source-prod/app-1/38/c_ct_chat_icon_mp.webp\",\"accountList\":[{\"mpUserIdEcpt\":\"a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09\",\"bindUserIdEcpt\":\"c3Rtc2FTMjVoQjZIY0JMSUs3VlMxZz09\"},{\"mpUserIdEcpt\":\"MmJ0NXluR3cwZ0NodUl5MEpNOUVkQT09\",\"bindUserIdEcpt\":\"UTBzOE4zSkVuMEpjYmFXR3FVZDBLUT09\"}]}";
    private MpConfigBean mpConfig = null;

    /**
     * The conversation and the user bean share one fixed id, so the row resolves to a single user.
     * An empty configured icon or title falls back to the built-in value. noticeModel is only
     * assigned here and never reset, so the exposure event fires once per instance.
     */
    private ChatNoticeModel createEntranceModel() {
        ChatNoticeModel entranceModel = new ChatNoticeModel();
        ChatSessionDb imSession = new ChatSessionDb();
        Conversation conversation = new Conversation(0, "-100011111", imSession);
        conversation.setUnReadCount(unreadCount);
        ImUserBean imUserBean = new ImUserBean("-100011111");
        imUserBean.reAvatar = !TextUtils.isEmpty(mpConfig.getIcon()) ? mpConfig.getIcon() : "https://img.cdn.example/app-source-prod/app-1/38/c_ct_chat_icon_mp.webp";
        imUserBean.realTitle = !TextUtils.isEmpty(mpConfig.getTitle()) ? mpConfig.getTitle() : "官方号消息";
        UserConversation userConversation = new UserConversation(imUserBean, conversation);
        entranceModel.userConversation = userConversation;
        HashMap<String,Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp","Officialentry_exp",map);
        return entranceModel;
    }

    /**
     * Sums unread counts of the cached conversations that are not hidden. Hidden ones with unread
     * only set hasHotSpot. Example: unread 2 and 3 visible plus 4 hidden gives 5, with hasHotSpot
     * true. An empty map returns 0 and leaves unreadCount as it was.
     */
    private int countUnread() {
        int num = 0;
        hasHotSpot = false;
        if (conversations != null && conversations.size() > 0) {
            for (Conversation conversation : conversations.values()) {
                if (conversation == null) continue;
                if (isConversationHidden(conversation)) {
                    if (conversation.getUnreadCount()>0) {
                        hasHotSpot = true;
                    }
                    continue;
                }
                num = (int)(num + conversation.getUnreadCount());
            }
            this.unreadCount = num;
        }
        return num;
    }

    /**
     * Config and the persisted deleted flag are read once, when the instance is created.
     */
    public static MpEntranceManager getInstance() {
        if (instance == null) {
            synchronized (MpEntranceManager.class) {
                instance = new MpEntranceManager();
                instance.loadConfig();
            }
        }
        return instance;
    }

    /**
     * Sorts a copy, so the cached map is untouched. Returns null when nothing is cached.
     */
    private Conversation getTopConversation() {
        if (conversations != null && conversations.size() > 0) {
            List<Conversation> allConversations = new ArrayList<>(conversations.values());
            ConversationSortTool.sortConversationsByTime(allConversations);
            if (allConversations.size() <= 0) return null;
            return allConversations.get(0);
        }
        return null;
    }

    /**
     * A non-empty remote config wins over the default. The deleted flag persists across launches.
     */
    private void loadConfig() {
        String config = SConfiger.getString(this.configKey);
        if (TextUtils.isEmpty(config)) {
            config = this.defaultConfig;
        }
        this.mpConfig = GsonTool.jsonToEntity(config, MpConfigBean.class);
        this.hasDeleteEntrance = SkvPrefs.getBoolean("deleteMPEntrance", false);
        SLogHolder.api.d("Chat-Log", "SoulMPManager:hasDeleteEntrance " + this.hasDeleteEntrance + " config " + config);
    }

    /**
     * Inserts at index 0 of both lists so the entrance stays first and the lists stay aligned. The
     * unread count is recomputed on every call.
     */
    public void addEntrance(List<ChatNoticeModel> chatNoticeModels, CopyOnWriteArrayList<UserConversation> userConversations) {
        if (shouldShowEntrance()) {
            SLogHolder.api.d("Chat-Log", "SoulMPManager:addEntrance showEntrance");
            if (this.noticeModel == null) {
                this.noticeModel = createEntranceModel();
            }
            int countUnread = countUnread();
            this.noticeModel.userConversation.conversation.setUnReadCount(countUnread);

            // Timestamp and preview text mirror the newest cached conversation.
            Conversation topConversation = this.getTopConversation();
            String lastMsgText = topConversation == null ? "" : topConversation.getImSession().lastMsgText;
            this.noticeModel.userConversation.conversation.updateLastMessageTimestamp(topConversation.getImSession().timestamp, lastMsgText);
            chatNoticeModels.add(0, this.noticeModel);
            userConversations.add(0, this.noticeModel.userConversation);
        }
    }

    public void clearConversations() {
        if (conversations != null && conversations.size() > 0) {
            conversations.clear();
        }
    }

    /**
     * The hidden flag is stored per current user and target user, and defaults to not hidden.
     */
    public boolean isConversationHidden(Conversation conversation) {
        if (conversation == null) return false;
        String key = UserSession.getCurrentUserIdEcpt() + "chat_mp_news_hide" + UserSession.encryptUserIdValue(conversation.getToUserId());
        return ChatMKVUtil.getBoolean(key, false);
    }

    /**
     * Returns true only when MpChatViewState reports the id as bound and its encrypted form
     * matches neither id of any configured pair. With an empty or missing account list, every
     * bound id returns true.
     */
    public boolean isNotOfficialAccount(String userId) {
        if (!MpChatViewState.isMpBoundUser(userId)) return false;

        String bindUserId = UserSession.encryptUserIdValue(userId);
        if (mpConfig != null && mpConfig.getAccountList() != null && mpConfig.getAccountList().size() > 0) {
            for (MpBindUserBean bean : mpConfig.getAccountList()) {
                if (bean.getBindUserIdEcpt().equals(bindUserId)) {
                    return false;
                }
                if (bean.getMpUserIdEcpt().equals(bindUserId)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A conversation for which isNotOfficialAccount is true clears the deleted flag in memory and
     * in prefs, so the entrance can come back.
     */
    public void resetDeleteEntrance(Conversation conversation) {
        if (hasDeleteEntrance == false) return;
        if (isNotOfficialAccount(conversation.getToUserId())) {
            SLogHolder.api.d("Chat-Log", "SoulMPManager:processConversation addUnreadCount");
            hasDeleteEntrance = false;
            SkvPrefs.putBoolean("deleteMPEntrance", false);
        }
    }

    /**
     * Keeps the first conversation per toUserId; later ones are not replaced. Returns true for
     * qualifying conversations even when already cached.
     */
    public boolean cacheConversation(Conversation conversation) {
        boolean isMpConversation = isNotOfficialAccount(conversation.getToUserId());
        if (isMpConversation) {
            if (!conversations.containsKey(conversation.getToUserId())) {
                conversations.put(conversation.getToUserId(), conversation);
            }
            return true;
        }
        return false;
    }

    /**
     * After a delete, the entrance returns only when there is unread, visible or hidden. It then
     * clears the flag in memory and prefs. Otherwise it shows whenever the cache is non-empty.
     */
    public boolean shouldShowEntrance() {
        if (hasDeleteEntrance) {
            int count = countUnread();
            SLogHolder.api.d("Chat-Log", "SoulMPManager:showEntrance unread " + count + " hasHotSpot：" + hasHotSpot);
            if (count == 0 && hasHotSpot == false) return false;
            hasDeleteEntrance = false;
            SkvPrefs.putBoolean("deleteMPEntrance", false);
            return true;
        }
        SLogHolder.api.d("Chat-Log", "SoulMPManager:showEntrance hasDeleteEntrance " + hasDeleteEntrance + " size：" + (conversations == null ? 0 : conversations.size()));
        if (conversations != null && conversations.size() > 0) {
            return true;
        }
        return false;
    }
}
