package app.chat.list;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.ImCache;
import app.chat3.TabState;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import chat.item.adapter.ChatUserLoader;
import cn.syvefen.android.chat.bean.ChatIncreaseSettingBean;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;
import cn.syvefen.android.component.chat.bean.MpPoolBean;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.interfaces.MsgBatchNumberUpdateCallBack;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;

/**
 * The message list (and the conversation pickers built on it): loads the IM conversations, joins
 * each with its user or group, sorts them (top, recommended, online ...; ConversationSortTool) and
 * hands them to the view as rows (ChatNoticeModel). It also keeps the top list (MessagePrefs),
 * the batch selection (delete / top several rows) and the users' extra info ({@link #helper}).
 */
public class ConversationListPresenter extends BasePresenter<IListView, IModel> {

    /** Conversation id of the system notice entry of the list. */
    public static final String suffixKey = "-10001";
    /** Conversation id of the interaction notice entry of the list. */
    public static final String prefixKey = "-10002";
    /** The user's chat assist settings, loaded by the chat service. */
    public static ChatIncreaseSettingBean chatIncreaseSetting;
    /** The official accounts and the users bound to them. */
    public static MpPoolBean mpPoolBean;

    /** Top / untop actions of the batch bar. */
    private static final int ACTION_TOP = 505;
    private static final int ACTION_UNTOP = 506;
    /** How many rows a limited picker may select. */
    private static final int LIMITED_SELECT_COUNT = 9;

    public UserExtInfoLoader helper = new UserExtInfoLoader();
    /** Selected rows: session id to the id of the user or group the row talks to. */
    public final Map<String, String> selectedConversationIds = new LinkedHashMap<>();
    private final Map<String, UserConversation> selectedConversations = new LinkedHashMap<>();

    protected final IListView listView;
    protected final List<UserConversation> conversations = Collections.synchronizedList(new ArrayList<>());
    protected final List<ChatNoticeModel> noticeModels = Collections.synchronizedList(new ArrayList<>());

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean onlyPrivate;
    private boolean limitSelect;
    private boolean batchSelectMode;
    private boolean loading;
    /**
     * Above 0 after the account changed (the chat page sets it to 1): the next load reads the
     * conversations and their unread counts from the database again, even while a load runs, and
     * then clears it.
     */
    public int unreadCount;
    private MsgBatchNumberUpdateCallBack batchNumberCallback;

    public ConversationListPresenter(IListView view) {
        super(view);
        this.listView = view;
        helper.setOnLoaded(() -> mainHandler.post(() -> {
            if (this.view != null) {
                this.view.refreshUI();
            }
        }));
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    public void onViewReady() {
        loadConversations(false, false);
    }

    /**
     * Loads the conversations and shows them.
     *
     * @param isUpdate the view keeps its rows and takes the new list as an update
     * @param force    reads the conversations from the database again instead of the IM cache
     */
    public void loadConversations(boolean isUpdate, boolean force) {
        if (unreadCount > 0) {
            unreadCount = 0;
            force = true;
        }
        if (loading && !force) {
            return;
        }
        loading = true;
        ChatManager.LoadConversationsCallback callback = list -> onConversationsLoaded(list, isUpdate);
        ChatManager chatManager = IMManager.getInstance().getChatManager();
        if (force) {
            chatManager.reloadConversationsFromDb(callback);
        } else {
            chatManager.loadConversations(callback);
        }
    }

    private void onConversationsLoaded(List<Conversation> list, boolean isUpdate) {
        CopyOnWriteArrayList<UserConversation> rows = new CopyOnWriteArrayList<>();
        List<String> userIds = new ArrayList<>();
        if (list != null) {
            for (Conversation conversation : new ArrayList<>(list)) {
                if (conversation == null || checkConversationFlag(conversation)) {
                    continue;
                }
                UserConversation row;
                if (conversation.getChatType() == 1) {
                    if (onlyPrivate) {
                        continue;
                    }
                    long groupId = NumberFormatUtils.parseLongSafe(conversation.getTargetId());
                    ImGroupBean group = ImCache.getGroupCache().get(String.valueOf(groupId));
                    row = new UserConversation(group != null ? group : new ImGroupBean(groupId), conversation);
                } else {
                    String userIdEcpt = UserSession.encryptUserIdValue(conversation.getTargetId());
                    ImUserBean user = ImCache.getUserCache().get(userIdEcpt);
                    row = new UserConversation(user != null ? user : new ImUserBean(userIdEcpt), conversation);
                    userIds.add(userIdEcpt);
                }
                rows.add(row);
            }
        }
        ConversationSortTool.classifyConversations(rows, this);
        List<ChatNoticeModel> models = new ArrayList<>(rows.size());
        for (UserConversation row : rows) {
            long time = row.conversation.getImSession() == null ? 0L : row.conversation.getImSession().timestamp;
            models.add(new ChatNoticeModel(row, null, time));
        }
        addEntrances(models, rows);
        mainHandler.post(() -> {
            loading = false;
            conversations.clear();
            conversations.addAll(rows);
            noticeModels.clear();
            noticeModels.addAll(models);
            retainSelection();
            if (view != null) {
                view.loadConversationList(noticeModels, conversations, isUpdate);
                view.updateUnreadCount();
            }
            helper.load(userIds);
        });
    }

    /** Puts entrance rows (a box standing for several chats) into both lists; the plain list has none. */
    protected void addEntrances(List<ChatNoticeModel> models, CopyOnWriteArrayList<UserConversation> rows) {
    }

    /** True for conversations the list does not show: no target, or hidden by the user. */
    protected boolean checkConversationFlag(Conversation conversation) {
        String target = conversation.getTargetId();
        return TextUtils.isEmpty(target) || "null".equals(target)
                || conversation.getBoolean("IS_HIDE_CONVERSATION");
    }

    public List<UserConversation> getVisibleConversations() {
        return conversations;
    }

    public boolean isOnlyPrivate() {
        return onlyPrivate;
    }

    public void setOnlyPrivate(boolean onlyPrivate) {
        this.onlyPrivate = onlyPrivate;
    }

    public void setLimitSelect(boolean limitSelect) {
        this.limitSelect = limitSelect;
    }

    // ---- batch selection ----

    public boolean isBatchSelectMode() {
        return batchSelectMode;
    }

    public void setBatchSelectMode(boolean batchSelectMode) {
        this.batchSelectMode = batchSelectMode;
        if (!batchSelectMode) {
            clearSelection();
        }
    }

    public void setBatchNumberCallback(MsgBatchNumberUpdateCallBack callback) {
        this.batchNumberCallback = callback;
    }

    public Map<String, String> getSelectedConversationIds() {
        return selectedConversationIds;
    }

    public Map<String, UserConversation> getSelectedConversations() {
        return selectedConversations;
    }

    /** The batch bar opened: the rows show their check boxes. */
    public void onSelectionStateChanged() {
        batchSelectMode = true;
        clearSelection();
        if (view != null) {
            view.batchView(1);
            view.sendShowMultiSelectBarEvent(limitSelect ? LIMITED_SELECT_COUNT : Integer.MAX_VALUE);
        }
    }

    /** Selects or unselects the row at [position] of the shown list. */
    public void toggleSelection(int position) {
        if (position < 0 || position >= conversations.size()) {
            return;
        }
        UserConversation row = conversations.get(position);
        if (row == null || row.conversation == null) {
            return;
        }
        String sessionId = row.conversation.getSessionId();
        if (selectedConversationIds.containsKey(sessionId)) {
            selectedConversationIds.remove(sessionId);
            selectedConversations.remove(sessionId);
        } else {
            if (limitSelect && selectedConversationIds.size() >= LIMITED_SELECT_COUNT) {
                return;
            }
            selectedConversationIds.put(sessionId, row.conversation.getToUserId());
            selectedConversations.put(sessionId, row);
        }
        notifySelectedCount();
    }

    /** Selects the first [pageCount] rows (all when select-all is on), or none. */
    public void selectConversations(boolean isSelectAll, int pageCount) {
        clearSelection();
        if (isSelectAll) {
            int count = Math.min(pageCount <= 0 ? conversations.size() : pageCount, conversations.size());
            for (int i = 0; i < count; i++) {
                UserConversation row = conversations.get(i);
                if (row != null && row.conversation != null) {
                    selectedConversationIds.put(row.conversation.getSessionId(), row.conversation.getToUserId());
                    selectedConversations.put(row.conversation.getSessionId(), row);
                }
            }
        }
        notifySelectedCount();
        if (view != null) {
            view.selectAll(isSelectAll);
        }
    }

    public void deleteSelectedConversations() {
        ChatManager chatManager = IMManager.getInstance().getChatManager();
        for (String sessionId : new ArrayList<>(selectedConversationIds.keySet())) {
            chatManager.deleteConversationBySessionId(sessionId);
        }
        removeRows(new ArrayList<>(selectedConversationIds.keySet()));
        batchSelectMode = false;
        clearSelection();
        if (view != null) {
            view.loadConversationList(noticeModels, conversations, true);
            view.updateUnreadCount();
        }
    }

    /** Tops (505) or untops (506) the selected rows and leaves batch mode. */
    public void applyTopToSelected(int action) {
        List<String> keys = new ArrayList<>();
        for (UserConversation row : selectedConversations.values()) {
            String key = topKey(row);
            if (key != null) {
                keys.add(key);
            }
        }
        if (action == ACTION_TOP) {
            MessagePrefs.addToSavedList(keys);
        } else if (action == ACTION_UNTOP) {
            MessagePrefs.removeFromSavedList(keys);
        }
        batchSelectMode = false;
        clearSelection();
        loadConversations(true, false);
    }

    private void clearSelection() {
        selectedConversationIds.clear();
        selectedConversations.clear();
        notifySelectedCount();
    }

    /** Drops selected rows that the new list no longer has. */
    private void retainSelection() {
        List<String> present = new ArrayList<>();
        for (UserConversation row : conversations) {
            if (row.conversation != null) {
                present.add(row.conversation.getSessionId());
            }
        }
        selectedConversationIds.keySet().retainAll(present);
        selectedConversations.keySet().retainAll(present);
    }

    private void notifySelectedCount() {
        if (batchNumberCallback != null) {
            batchNumberCallback.onMsgNumberUpdate(selectedConversationIds.size());
        }
    }

    // ---- top ----

    /** The id the top list keeps for a row: the group id, or the user's encrypted id. */
    private static String topKey(UserConversation row) {
        if (row == null) {
            return null;
        }
        if (row.imGroup != null) {
            return String.valueOf(row.imGroup.groupId);
        }
        return row.user != null ? row.user.userIdEcpt : null;
    }

    public void topConversation(UserConversation userConversation, boolean refresh) {
        String key = topKey(userConversation);
        if (key == null) {
            return;
        }
        MessagePrefs.addToSavedList(Collections.singletonList(key));
        if (refresh) {
            loadConversations(true, false);
        }
    }

    public void untopConversation(UserConversation userConversation) {
        String key = topKey(userConversation);
        if (key == null) {
            return;
        }
        MessagePrefs.removeFromSavedList(Collections.singletonList(key));
        loadConversations(true, false);
    }

    public void topConversationByUserId(String userIdEcpt, boolean refresh) {
        MessagePrefs.addToSavedList(Collections.singletonList(userIdEcpt));
        if (refresh) {
            loadConversations(true, false);
        }
    }

    public void untopByUserId(String userIdEcpt, boolean refresh) {
        MessagePrefs.removeFromSavedList(Collections.singletonList(userIdEcpt));
        if (refresh) {
            loadConversations(true, false);
        }
    }

    // ---- delete ----

    /** Deletes the single chat with the user [userIdEcpt] and its row. */
    public void deleteConversationById(String userIdEcpt) {
        UserConversation row = findByUser(userIdEcpt);
        if (row != null && row.conversation != null) {
            IMManager.getInstance().getChatManager().deleteConversationBySessionId(row.conversation.getSessionId());
            ChatNoticeModel model = findModel(row);
            removeRows(Collections.singletonList(row.conversation.getSessionId()));
            if (view != null && model != null) {
                view.deleteConversation(model);
            }
        } else {
            IMManager.getInstance().getChatManager().deleteConversationByUserId(UserSession.decryptUserId(userIdEcpt));
        }
    }

    public void deleteNoticeConversation(ChatNoticeModel chatNoticeModel) {
        if (chatNoticeModel == null || chatNoticeModel.userConversation == null
                || chatNoticeModel.userConversation.conversation == null) {
            return;
        }
        String sessionId = chatNoticeModel.userConversation.conversation.getSessionId();
        IMManager.getInstance().getChatManager().deleteConversationBySessionId(sessionId);
        removeRows(Collections.singletonList(sessionId));
        if (view != null) {
            view.deleteConversation(chatNoticeModel);
        }
    }

    private void removeRows(List<String> sessionIds) {
        synchronized (conversations) {
            for (int i = conversations.size() - 1; i >= 0; i--) {
                UserConversation row = conversations.get(i);
                if (row.conversation != null && sessionIds.contains(row.conversation.getSessionId())) {
                    conversations.remove(i);
                }
            }
        }
        synchronized (noticeModels) {
            for (int i = noticeModels.size() - 1; i >= 0; i--) {
                UserConversation row = noticeModels.get(i).userConversation;
                if (row != null && row.conversation != null && sessionIds.contains(row.conversation.getSessionId())) {
                    noticeModels.remove(i);
                }
            }
        }
    }

    // ---- counts ----

    /** Unread messages of the chat with the user [userIdEcpt]. */
    public int getBadgeCountByTag(String userIdEcpt) {
        UserConversation row = findByUser(userIdEcpt);
        return row == null || row.conversation == null ? 0 : (int) row.conversation.getUnreadCount();
    }

    /** Unread messages of the conversation with [userIdEcpt] of the chat type [messageType]. */
    public int getUnreadCount(String userIdEcpt, int messageType) {
        synchronized (conversations) {
            for (UserConversation row : conversations) {
                if (row.conversation == null || row.conversation.getChatType() != messageType) {
                    continue;
                }
                String rowId = row.imGroup != null ? String.valueOf(row.imGroup.groupId)
                        : row.user != null ? row.user.userIdEcpt : null;
                if (TextUtils.equals(rowId, userIdEcpt)
                        || TextUtils.equals(row.conversation.getToUserId(), userIdEcpt)) {
                    return (int) row.conversation.getUnreadCount();
                }
            }
        }
        return 0;
    }

    /** Unread messages of all conversations but the muted groups. */
    public int getTotalBadgeCount() {
        int total = 0;
        List<Conversation> all = IMManager.getInstance().getChatManager().getAllConversations();
        if (all == null) {
            return 0;
        }
        List<String> muted = new ArrayList<>();
        synchronized (conversations) {
            for (UserConversation row : conversations) {
                if (row.isForbidDisturb && row.conversation != null) {
                    muted.add(row.conversation.getSessionId());
                }
            }
        }
        for (Conversation conversation : all) {
            if (conversation == null || checkConversationFlag(conversation)
                    || muted.contains(conversation.getSessionId())) {
                continue;
            }
            total += (int) conversation.getUnreadCount();
        }
        return total;
    }

    // ---- users ----

    /** Loads the user [userIdEcpt] again and shows the new card in the list. */
    public void fetchUserCard(String userIdEcpt) {
        if (TextUtils.isEmpty(userIdEcpt)) {
            return;
        }
        ChatUserLoader.getUser(userIdEcpt, (bean, isCache) -> {
            if (bean != null) {
                mainHandler.post(() -> updateUserCache(userIdEcpt, bean));
            }
        });
    }

    /** A label event names a user whose row must be read again. */
    public void queryConversation(String userIdEcpt) {
        fetchUserCard(userIdEcpt);
    }

    public void updateUserCache(String userIdEcpt, ImUserBean bean) {
        if (TextUtils.isEmpty(userIdEcpt) || bean == null) {
            return;
        }
        ImCache.getUserCache().put(userIdEcpt, bean);
        UserConversation row = findByUser(userIdEcpt);
        if (row != null) {
            row.user = bean;
            if (view != null) {
                view.refreshUI();
            }
        }
    }

    public void updateUserFollow(String userIdEcpt, boolean follow) {
        UserConversation row = findByUser(userIdEcpt);
        if (row != null && row.user != null) {
            row.user.follow = follow;
            if (view != null) {
                view.refreshUI();
            }
        }
    }

    public void updateUserAlias(String userIdEcpt, String alias) {
        UserConversation row = findByUser(userIdEcpt);
        if (row != null && row.user != null) {
            row.user.alias = alias;
            if (view != null) {
                view.refreshUI();
            }
        }
    }

    private UserConversation findByUser(String userIdEcpt) {
        if (TextUtils.isEmpty(userIdEcpt)) {
            return null;
        }
        synchronized (conversations) {
            for (UserConversation row : conversations) {
                if (row.user != null && userIdEcpt.equals(row.user.userIdEcpt)) {
                    return row;
                }
            }
        }
        return null;
    }

    private ChatNoticeModel findModel(UserConversation row) {
        synchronized (noticeModels) {
            for (ChatNoticeModel model : noticeModels) {
                if (model.userConversation == row) {
                    return model;
                }
            }
        }
        return null;
    }

    // ---- events ----

    /** A group's name, avatar or state changed: its row is built again. */
    public void onGroupEventUpdate(UpdateGroupInfoEvent event) {
        loadConversations(true, false);
    }

    /** The message tab is shown again: its unread count is counted again. */
    public void onNetworkStatus(TabState state) {
        if (view != null) {
            view.updateUnreadCount();
        }
    }

    /**
     * Back from the system settings: while notifications stay off, the time of this prompt is kept
     * so the list asks again only later.
     */
    public void showPermissionPrompt() {
        if (!NotificationManagerCompat.from(MartianApp.getInstance()).areNotificationsEnabled()) {
            MessagePrefs.savePermissionTime();
        }
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        helper.setOnLoaded(null);
        helper.reset();
        batchNumberCallback = null;
        clearSelection();
        detachView();
    }
}
