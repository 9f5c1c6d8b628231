package cn.syvefen.android.component.chat.helper;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import cn.syvefen.android.component.chat.fragment.MsgFragment;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import app.context.AppHolder;
import msglistener.ChatMessageListener;

/**
 * Shared state of the message tab (MsgFragment) that the chat screens and services read: the bound
 * fragment, the chat bubble the user picked, the hot (fans) count left out of the badge, the group
 * ids that are topped or have their push flag set, and the users with a chat history on the
 * server. Its IM listener refreshes the conversation list when messages arrive while the main page
 * is resumed ({@link #refreshEnabled}).
 */
public class ChatMsgHelper {

    /** Callback for the conversation list's IM traffic, while one screen wants it. */
    public interface Callback {
        void onMessagesReceived(List<ImMessage> messages);
    }

    /** Whether the main page is resumed, so the list may refresh on new messages. */
    public static volatile boolean refreshEnabled = true;

    private static volatile ChatMsgHelper instance;

    private WeakReference<MsgFragment> fragmentRef = new WeakReference<>(null);
    private String bubbleText;
    private int hotCount;
    private Callback callback;
    private Set<String> chatHistoryIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<String> toppedGroupIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<String> pushFlagGroupIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean listenerRegistered;

    private final MsgListener msgListener = new ChatMessageListener() {
        @Override
        public void onChatMsgReceive(List<ImMessage> messages) {
            onMessages(messages);
        }

        @Override
        public void onGroupChatMsgReceive(List<ImMessage> messages) {
            onMessages(messages);
        }

        @Override
        public void onRoamMsgReceive(int offset, List<ImMessage> messages) {
            onMessages(messages);
        }

        @Override
        public void onRefreshUi() {
            refreshList();
        }
    };

    private ChatMsgHelper() {
    }

    public static ChatMsgHelper getInstance() {
        if (instance == null) {
            synchronized (ChatMsgHelper.class) {
                if (instance == null) {
                    instance = new ChatMsgHelper();
                }
            }
        }
        return instance;
    }

    /** Registers the IM listener once; later calls do nothing. */
    public synchronized void registerMsgListener() {
        if (listenerRegistered) {
            return;
        }
        IMManager.getInstance().addMsgListener(msgListener);
        listenerRegistered = true;
    }

    private void onMessages(List<ImMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Callback cb = callback;
        if (cb != null) {
            cb.onMessagesReceived(messages);
        }
        refreshList();
    }

    private void refreshList() {
        if (!refreshEnabled) {
            return;
        }
        mainHandler.post(() -> {
            MsgFragment fragment = getFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.refreshConversations(false);
            }
        });
    }

    public void bindFragment(MsgFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /** The message tab, or null when it is not shown. */
    public MsgFragment getFragment() {
        return fragmentRef.get();
    }

    /** Drops the fragment and the screen callback (the message tab is destroyed). */
    public void release() {
        fragmentRef = new WeakReference<>(null);
        callback = null;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The chat bubble (its resource URI) the user picked; sent with every message. */
    public String getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
    }

    public int getHotCount() {
        return hotCount;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    /** Encrypted ids of the users the server holds a chat history with. */
    public Set<String> getChatHistoryIds() {
        return chatHistoryIds;
    }

    public void setChatHistoryIds(Set<String> ids) {
        Set<String> copy = Collections.newSetFromMap(new ConcurrentHashMap<>());
        if (ids != null) {
            copy.addAll(ids);
        }
        this.chatHistoryIds = copy;
    }

    public Set<String> getToppedGroupIds() {
        return toppedGroupIds;
    }

    public Set<String> getPushFlagGroupIds() {
        return pushFlagGroupIds;
    }

    public boolean isTopped(String groupId) {
        return groupId != null && toppedGroupIds.contains(groupId);
    }

    /** Voice input needs a microphone. */
    public boolean isSupported() {
        try {
            return AppHolder.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
