package cn.syvefen.android.component.chat.service;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import app.chat.ImCache;
import app.chat.db3.ChatDatabaseHolder;
import app.profile.UserSession;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import storage.SkvPrefs;

/**
 * The stranger message box of the message tab. It holds the private chats whose partner's chat
 * state is 3 (ImUserBean.chatState: "not visible in the tab, goes to the strangers"); the tab holds
 * them back and shows one entrance row ("-10012", opening /chat/msgBoxActivity) with their unread
 * count and the newest one's text, as the official-account entrance does (MpEntranceManager).
 */
public class ChatMsgBoxServiceImpl implements IChatMsgBoxService {

    /** Conversation id of the box's entrance row. */
    private static final String ENTRANCE_ID = "-10012";
    /** The partner's chat state that sends a chat to the box. */
    private static final int CHAT_STATE_STRANGER = 3;

    /** The held chats by partner id, filled as the tab's list is loaded. */
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private ChatNoticeModel noticeModel;

    @Override
    public boolean shouldInterceptConversation(Conversation mConversation) {
        if (mConversation == null || mConversation.getChatType() != 0) {
            return false;
        }
        String userIdEcpt = UserSession.encryptUserIdValue(mConversation.getToUserId());
        ImUserBean user = ImCache.getUserCache().get(userIdEcpt);
        if (user == null && !notStored.contains(userIdEcpt)) {
            user = storedUser(userIdEcpt);
            // each partner's store is read once: a list load asks for every chat
            if (user != null) ImCache.getUserCache().put(userIdEcpt, user);
            else notStored.add(userIdEcpt);
        }
        return user != null && user.chatState == CHAT_STATE_STRANGER;
    }

    /** Partners the store did not hold when asked (the user loader puts the ones it loads in ImCache). */
    private static final java.util.Set<String> notStored = ConcurrentHashMap.newKeySet();

    /** The partner as the user loader stored it (with the chat state the server gave); the store is not read on the main thread. */
    private static ImUserBean storedUser(String userIdEcpt) {
        Callable<ImUserBean> read = () -> ChatDatabaseHolder.getInstance().getDatabase().userDao().getUserByEncryptedId(userIdEcpt);
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return read.call();
            }
            FutureTask<ImUserBean> task = new FutureTask<>(read);
            new Thread(task, "msgBoxUser").start();
            return task.get();
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps the chat among the box's while it belongs there, drops it otherwise. */
    @Override
    public void processConversation(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        if (shouldInterceptConversation(conversation)) {
            conversations.put(conversation.getToUserId(), conversation);
        } else {
            conversations.remove(conversation.getToUserId());
        }
    }

    /**
     * Puts the entrance first in both lists while the box holds a chat. After the user deleted it,
     * it comes back only with unread messages.
     */
    @Override
    public void addEntrance(List<ChatNoticeModel> mCategoryDatas, CopyOnWriteArrayList<UserConversation> mInfoDatas) {
        // chats deleted since they came in are gone from the IM's list
        conversations.keySet().removeIf(id -> IMManager.getInstance().getChatManager().getConversationByTo(id) == null);
        if (conversations.isEmpty()) {
            return;
        }
        int unread = 0;
        for (Conversation conversation : conversations.values()) {
            unread += (int) conversation.getUnreadCount();
        }
        if (SkvPrefs.getBoolean("deleteMsgBoxEntrance", false)) {
            if (unread == 0) {
                return;
            }
            SkvPrefs.putBoolean("deleteMsgBoxEntrance", false);
        }
        if (noticeModel == null) {
            Conversation entrance = new Conversation(0, ENTRANCE_ID, null);
            ImUserBean user = new ImUserBean(ENTRANCE_ID);
            user.realTitle = MartianApp.getInstance().getString(R.string.c_ct_msg_box_title);
            user.signature = user.realTitle; // the row shows the user's signature as its name
            noticeModel = new ChatNoticeModel();
            noticeModel.userConversation = new UserConversation(user, entrance);
        }
        List<Conversation> held = new ArrayList<>(conversations.values());
        ConversationSortTool.sortConversationsByTime(held);
        Conversation top = held.get(0);
        Conversation entrance = noticeModel.userConversation.conversation;
        entrance.setUnReadCount(unread);
        if (top.getImSession() != null) {
            entrance.updateLastMessageTimestamp(top.getImSession().timestamp, top.getImSession().lastMsgText);
            noticeModel.timestamp = top.getImSession().timestamp;
        }
        mCategoryDatas.add(0, noticeModel);
        mInfoDatas.add(0, noticeModel.userConversation);
    }

    @Override
    public void deleteEntracne() {
        SkvPrefs.putBoolean("deleteMsgBoxEntrance", true);
    }

    @Override
    public void deleteConversation(String userId) {
        conversations.remove(userId);
        IMManager.getInstance().getChatManager().deleteConversationByUserId(userId);
    }

    /** When the user last read the box's chat with [photoTargetId]. */
    @Override
    public void setReadMsgTimeByUserId(String photoTargetId) {
        SkvPrefs.putLong("msgBoxReadTime" + photoTargetId, System.currentTimeMillis());
    }

    @Override
    public boolean stateHasOpen() {
        return !conversations.isEmpty();
    }

    @Override
    public void resetMsgBoxData() {
        conversations.clear();
        noticeModel = null;
    }

    // No tip message, A/B group, guide or row provider of the box is in the tree.

    @Override
    public void shouldAddTipMessage(Conversation conversation) {
    }

    @Override
    public BaseItemProvider getItemProvider(BasePresenter<IListView, IModel> presenter) {
        return null;
    }

    @Override
    public boolean inAB() {
        return false;
    }

    @Override
    public boolean showMsgBoxGuide() {
        return false;
    }
}
