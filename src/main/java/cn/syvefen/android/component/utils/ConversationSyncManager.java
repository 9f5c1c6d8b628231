/*
 * Rebuilds the local conversation list from the server after the IM database has been reloaded.
 * Each path asks a server endpoint for chat users, then moves to an IO thread. For each user with
 * no local conversation it creates one and seeds it with the user's last message; for an existing
 * conversation it only mirrors the hidden flag. The history path also records users whose sync
 * switch is on, and when fromSync is true it requests roaming history for each single chat. Every
 * path ends by posting TabState on the main thread. A restore dialog, shown only after the
 * database is flagged as corrupt, starts either a local restore or this network sync.
 */
package cn.syvefen.android.component.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.api.ChatUserApi;
import cn.syvefen.android.component.chat.dialog.ChatBasicDialog;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.chat3.TabState;
import app.eventbus.EventBusHelper;
import app.im.TimeUtil;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import chat.item.adapter.ChatUserLoader;
import storage.SkvPrefs;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

@ClassExposed
public class ConversationSyncManager {

    /**
     * Network sync without the roaming-history requests.
     */
    public static void resyncConversations() {
        syncConversations(false);
    }

    //对话框同步
    public static synchronized void syncConversations(final boolean fromSync) {
        // The lock covers only this method body, which starts the reload. fromSync is carried
        // unchanged to restoreConversations.
        IMManager.getInstance().getChatManager().reloadConversationsFromDb(list ->
                fetchRemoteConversations(fromSync, list));
    }

    private static void fetchRemoteConversations(boolean fromSync, List list) {
        IMGroupProvider.getTopChatList();
        // Processing continues from onNext, the only callback overridden here.
        ChatUserApi.INSTANCE.getConversationChatHistoryList(new SimpleHttpCallback<List<ChatUser>>() {
            @Override
            public void onNext(List<ChatUser> list) {
                processSyncedUsers(list, fromSync);
            }
        });
    }

    private static void processSyncedUsers(List<ChatUser> list, final boolean fromSync) {
        // Moves the work onto the IO thread; the Boolean argument is ignored.
        RxUtils2.runOnIo(aBoolean -> syncChatHistory(list, fromSync, aBoolean));
    }

    /**
     * 老数据恢复
     */
    private static void syncChatHistory(List<ChatUser> list, boolean fromSync, Boolean _null) throws Exception {
        HashMap serverUsers;
        // Collects the encrypted ids of users whose sync switch is on; this same set instance is
        // passed to restoreConversations.
        HashSet syncedUserIds = new HashSet();
        List userIds = new ArrayList();
        // Keyed by encrypted id because the loaded ImUserBean entries are matched by userIdEcpt;
        // if two entries share an id, the later one wins.
        serverUsers = new HashMap();

        for (ChatUser chatUser : list) {
            userIds.add(chatUser.getUserId());
            serverUsers.put(chatUser.userIdEcpt, chatUser);
        }

        // Loads user records for the plain ids and hands them, together with the server map, to
        // restoreConversations.
        ChatUserLoader.getUsersByThread(userIds, (loadedUsers, hasMore) ->
                restoreConversations(serverUsers, syncedUserIds, fromSync, loadedUsers, hasMore));

        // The key is the current user id followed by "chatHistoryList", so each account keeps its
        // own set.
        ChatMKVUtil.putStringSet(UserSession.getCurrentUserId() + "chatHistoryList", syncedUserIds);
        ChatMsgHelper.getInstance().setChatHistoryIds(syncedUserIds);
        LightExecutor.runBodyOnMain(() -> notifyChatSyncDone());
    }

    private static Unit notifyChatSyncDone() {
        EventBusHelper.post(new TabState());
        return null;
    }

    /**
     * 从网络端同步对话框列表
     *
     */
    private static void restoreConversations(HashMap serverUsers, HashSet syncedUserIds, boolean fromSync, List<ImUserBean> list, boolean hasMore) {
        String id;
        Conversation createConversationWithSource;
        ImMessage builder;
        ChatService iChatService;

        for (ImUserBean imUserBean : list) {
            // Loaded users with no server entry under their encrypted id are skipped.
            ChatUser chatUser = (ChatUser) serverUsers.get(imUserBean.userIdEcpt);
            if (chatUser == null) {
                continue;
            } else {
                // Recorded before the comeFrom filter, so users skipped by that filter are still
                // counted.
                if (chatUser.openSynchronizeSwitch) {
                    syncedUserIds.add(chatUser.userIdEcpt);
                }
                // Conversations from the MASKMATCH_NEW source are neither created nor updated.
                if (TextUtils.equals(ComeFrom.MASKMATCH_NEW.name(), imUserBean.comeFrom)) {
                    continue;
                } else {
                    Conversation localConversation = IMManager.getInstance().getChatManager().getConversationByTo(chatUser.getUserId());
                    if (localConversation == null) {
                        id = chatUser.getUserId();
                        // Both the peer id and the msgToIdEcpt used below to decide direction are
                        // required; if either is empty, no conversation is created.
                        if (TextUtils.isEmpty(chatUser.msgToIdEcpt) || TextUtils.isEmpty(id)) {
                            continue;
                        } else {
                            // Chat type 0 is the type sendReadReceipts selects. The "ChatHistory"
                            // source tells these apart from the "ReqList" ones created in
                            // loadConversationList.
                            createConversationWithSource = IMManager.getInstance().getChatManager().createConversationWithSource(0, id, true, "ChatHistory");
                            syncHiddenState(chatUser, createConversationWithSource);

                            // The user is mapped only when a ChatService is registered with the
                            // router.
                            iChatService = SoulRouter.instance().service(ChatService.class);
                            if (iChatService != null) {
                                iChatService.mapToIMUser(chatUser, "");
                            }
                            TextMsg textMsg = new TextMsg(chatUser.lastChatContent);

                            ChatMessage create = ChatMessage.create(id);

                            // Content containing the version warning text is stored as a prompt
                            // (type 19). Anything else, including null content, becomes a text
                            // message (type 1).
                            if (chatUser.lastChatContent != null && chatUser.lastChatContent.contains("您当前版本过低，您将无法在此对话框内使用阅后即焚、消息已读功能，请尽快升级")) {
                                create.setMsgType(19);
                                create.setMsgContent(new PromptMsg(chatUser.lastChatContent));
                            } else {
                                create.setMsgType(1);
                                create.setMsgContent(textMsg);
                            }
                            // If the last message was addressed to the current user, it is stored
                            // as received and acked; otherwise as sent with status 3.
                            if (UserSession.getCurrentUserId().equals(chatUser.msgToIdEcpt)) {
                                builder = ImMessage.createChatReceiveMsg(create, id);
                                builder.setIsAck(1);
                            } else {
                                builder = ImMessage.createChatSendMsg(create, id);
                                builder.setMsgStatus(3);
                            }

                            // A lastChatDate of 0 falls back to the current time, so local and
                            // server time both carry a real timestamp.
                            builder.setLocalTime(chatUser.lastChatDate == 0 ? System.currentTimeMillis() : chatUser.lastChatDate);
                            builder.setServerTime(chatUser.lastChatDate == 0 ? System.currentTimeMillis() : chatUser.lastChatDate);
                            createConversationWithSource.addLocalMessage(builder);
                        }
                    } else {
                        syncHiddenState(chatUser, localConversation);
                    }
                }
            }
        }
        // True on the network path of the restore dialog, which also requests roaming history.
        if (fromSync) {
            refreshConversationHistory();
        }
        // A second TabState is posted after the per-user loop finishes.
        LightExecutor.runBodyOnMain(() -> notifySyncDone());
    }

    private static Unit notifySyncDone() {
        EventBusHelper.post(new TabState());
        return null;
    }

    public static void refreshConversationHistory() {
        // Loads the conversations, then checks each single chat's history setting.
        IMManager.getInstance().getChatManager().loadConversations(conversations -> sendReadReceipts(conversations));
    }

    private static void sendReadReceipts(List<Conversation> conversations) {
        for (Conversation conversation : conversations) {
            // Only chat type 0 is checked; other types are skipped.
            if (conversation.getChatType() == 0) {
                sendReadReceipt(conversation);
            }
        }
    }

    private static void sendReadReceipt(Conversation conversation) {
        ChatUserApi.INSTANCE.getSettingState(UserSession.encryptUserIdValue(conversation.getToUserId()), new SimpleHttpCallback<SettingState>() {
            @Override
            public void onNext(SettingState settingState) {
                // For example, a last message 10 days old gives 864,000,000 ms. That is below the
                // limit of 7,776,000,000 ms (90 days × 86,400 s × 1000), so the request is sent.
                long time = TimeUtil.serverTime();
                long lastMessageTime = time - conversation.getLastMessage().serverTime;
                long time3 = 7776000L * 1000;
                // 开启聊天记录设置且最后一条消息未超过时限时才请求
                if (settingState.isChatHisSetting() && lastMessageTime < time3) {
                    // Roaming is requested from the last message's id and server time, and only
                    // when the peer's setting allows it.
                    ChatManager.getInstance().sendRoamingChat(conversation.getToUserId(),
                            conversation.getLastMessage().msgId,
                            conversation.getLastMessage().serverTime + "", 0);
                }
            }
        });
    }

    /**
     * Same DB reload as syncConversations, but through the user service. It skips the encrypted-id
     * match, the sync-switch set and the source filter, and never requests roaming history.
     */
    public static synchronized void loadConversationList() {
        IMManager.getInstance().getChatManager().reloadConversationsFromDb(list ->
                loadUserConversationList(list));
    }

    private static void loadUserConversationList(final List list) {
        IMGroupProvider.getTopChatList();
        SoulRouter.instance().service(IUserService.class).conversationList(new SimpleHttpCallback<List<ChatUser>>() {
            @Override
            public void onNext(List<ChatUser> list) {
                RxUtils2.runOnIo(aBoolean -> {
                    syncUsers(list, aBoolean);
                });
            }

            private void syncUsers(List<ChatUser> list, Boolean aBoolean) throws Exception {
                Conversation localConversation;
                String id;
                Conversation createConversationWithSource;
                ImMessage builder;
                ChatService iChatService;
                for (ChatUser chatUser : list) {
                    localConversation = IMManager.getInstance().getChatManager().getConversationByTo(chatUser.getUserId());
                    // Same seeding as restoreConversations, but every returned user with both ids
                    // present gets a conversation.
                    if (localConversation == null) {
                        id = chatUser.getUserId();
                        if (TextUtils.isEmpty(chatUser.msgToIdEcpt) || TextUtils.isEmpty(id)) {
                            continue;
                        } else {
                            // Tagged "ReqList" to separate these from conversations created by the
                            // history path.
                            createConversationWithSource = IMManager.getInstance().getChatManager().createConversationWithSource(0, id, true, "ReqList");
                            syncHiddenState(chatUser, createConversationWithSource);
                            iChatService = SoulRouter.instance().service(ChatService.class);
                            if (iChatService != null) {
                                iChatService.mapToIMUser(chatUser, "");
                            }

                            TextMsg textMsg = new TextMsg(chatUser.lastChatContent);
                            ChatMessage create = ChatMessage.create(id);
                            if (chatUser.lastChatContent != null && chatUser.lastChatContent.contains("您当前版本过低，您将无法在此对话框内使用阅后即焚、消息已读功能，请尽快升级")) {
                                create.setMsgType(19);
                                create.setMsgContent(new PromptMsg(chatUser.lastChatContent));
                            } else {
                                create.setMsgType(1);
                                create.setMsgContent(textMsg);
                            }
                            if (UserSession.getCurrentUserId().equals(chatUser.msgToIdEcpt)) {
                                builder = ImMessage.createChatReceiveMsg(create, id);
                                builder.setIsAck(1);
                            } else {
                                builder = ImMessage.createChatSendMsg(create, id);
                                builder.setMsgStatus(3);
                            }

                            builder.setLocalTime(chatUser.lastChatDate == 0 ? System.currentTimeMillis() : chatUser.lastChatDate);
                            builder.setServerTime(chatUser.lastChatDate == 0 ?
                                    System.currentTimeMillis() : chatUser.lastChatDate);
                            createConversationWithSource.addLocalMessage(builder);
                        }
                    } else {
                        syncHiddenState(chatUser, localConversation);

                    }
                }
                // One TabState, posted on the main thread once the whole list is processed.
                LightExecutor.runBodyOnMain(() -> notifyTabChanged());
            }

            private Unit notifyTabChanged() {
                EventBusHelper.post(new TabState());
                return null;
            }
        });
    }

    /**
     * Writes the ext flag only when it differs from the server state, so repeated syncs leave
     * unchanged conversations alone.
     */
    public static void syncHiddenState(ChatUser chatUser, Conversation conversation) {
        if (chatUser.isHideConversation()) {
            if (!conversation.getExtBoolean("IS_HIDE_CONVERSATION")) {
                conversation.putExtValue("IS_HIDE_CONVERSATION", true);
            }
        } else if (conversation.getExtBoolean("IS_HIDE_CONVERSATION")) {
            conversation.removeExt("IS_HIDE_CONVERSATION");
        }
    }

    public static void showRestoreDialog(FragmentManager manager) {
        // Shown only when the corrupt flag is 1, the remote switch (default true) is on, and the
        // user has not declined before.
        if (IMCrashHelper.getCorruptFlag() != 1) {
            return;
        }
        if (!SConfiger.getBoolean("android_chat_db_crash_restore", true)) {
            return;
        }
        if (SkvPrefs.getBoolean("restoreUserDB", false)) {
            return;
        }
        // Confirming tries a local restore first; declining stores a flag that stops the dialog
        // from showing again.
        ChatBasicDialog.INSTANCE.showRestoreDialog("是否恢复聊天记录", "系统检测到您无法打开页面，您的聊天记录可能损坏，是否恢复？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, the tabs refresh. On failure, a network sync with fromSync true
                // rebuilds conversations and requests history.
                IMCrashHelper.restoreIfCorrupted(restored -> {
                    if (restored) {
                        ToastUtils.showText("恢复成功");
                        EventBusHelper.post(new TabState());
                    } else {
                        ToastUtils.showText("正在从网络恢复您的对话框");
                        ConversationSyncManager.syncConversations(true);
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkvPrefs.putBoolean("restoreUserDB", true);
            }
        }, manager);
    }
}
