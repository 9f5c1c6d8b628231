package cn.syvefen.android.component.chat.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.dialog.LimitGiftDialog;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.helper.ChatDigestHandler;
import cn.syvefen.android.component.chat.model.ValidateImageModel;
import cn.syvefen.android.component.utils.OnlineRemindHandler;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;

/**
 * Helpers of the private chat shared by its screens and services: the open chat and its user,
 * conversations by user id, message summaries, unread users, and the IM commands the chat
 * answers (image validation results, trans commands, round counts).
 */
public final class ChatUtils {

    /** msgStatus of a message that failed to send. */
    private static final int STATUS_FAILED = 5;

    private ChatUtils() {
    }

    /** Whether the conversation list's first load is still to be timed (reported once). */
    private static boolean firstListLoadPending = true;

    public static boolean isEnabled() {
        return firstListLoadPending;
    }

    public static void setEnabled(boolean enabled) {
        firstListLoadPending = enabled;
    }

    /** The private chat screen on top, or null. */
    public static ConversationActivity getConversationActivity() {
        Activity top = AppListenerHelper.getTopActivity();
        if (top instanceof ConversationActivity) {
            return (ConversationActivity) top;
        }
        Activity any = AppListenerHelper.getActivityOfClass(ConversationActivity.class);
        return any instanceof ConversationActivity ? (ConversationActivity) any : null;
    }

    /** The user of the private chat on top, or null when no chat is open. */
    public static ImUserBean getCurrentChatUser() {
        ConversationActivity activity = getConversationActivity();
        if (activity == null) {
            return null;
        }
        Fragment fragment = activity.getCurrentFragment();
        if (fragment instanceof BaseConversationFragment) {
            return ((BaseConversationFragment) fragment).userInfo;
        }
        return null;
    }

    /** Only one chat screen stays open: every other ConversationActivity is finished. */
    public static void finishOtherConversationActivities(Activity current) {
        for (Activity activity : new ArrayList<>(AppListenerHelper.getActivities())) {
            if (activity != current && activity instanceof ConversationActivity && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** The private conversation with userId, created when there is none yet. */
    public static Conversation getOrCreateConversation(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        ChatManager chatManager = ChatManager.getInstance();
        Conversation conversation = chatManager.getConversationByTo(userId);
        if (conversation == null) {
            conversation = chatManager.createConversation(0, userId);
        }
        return conversation;
    }

    /** The one-line summary of message (as the conversation list shows it); "" for none. */
    public static String buildMessageSummary(ImMessage message) {
        if (message == null) {
            return "";
        }
        String digest = new ChatDigestHandler().getMessageDigest(message);
        return digest == null ? "" : digest;
    }

    /** Encrypted ids of the users whose private conversations have unread messages. */
    public static ArrayList<String> getUnreadUserIds() {
        ArrayList<String> ids = new ArrayList<>();
        List<Conversation> conversations = ChatManager.getInstance().getAllConversations();
        if (conversations == null) {
            return ids;
        }
        for (Conversation conversation : conversations) {
            if (conversation == null || conversation.getChatType() != 0 || conversation.getUnreadCount() <= 0) {
                continue;
            }
            String userId = conversation.getToUserId();
            if (!TextUtils.isEmpty(userId)) {
                ids.add(UserSession.encryptUserIdValue(userId));
            }
        }
        return ids;
    }

    /**
     * Commands reporting that images of a sent message did not pass the server's check: the image
     * messages to that user whose picture is listed are marked failed.
     */
    public static void handleValidateImageFail(List<ImMessage> messages) {
        if (messages == null) {
            return;
        }
        for (ImMessage message : messages) {
            PelmeVelMsg cmd = message == null ? null : message.getPelmeVel();
            if (cmd == null || cmd.params == null) {
                continue;
            }
            ValidateImageModel model = GsonTool.jsonToEntity(cmd.getParamJson(), ValidateImageModel.class);
            if (model == null || TextUtils.isEmpty(model.getToUserId()) || TextUtils.isEmpty(model.getNotPassImageList())) {
                continue;
            }
            Conversation conversation = ChatManager.getInstance().getConversationByTo(model.getToUserId());
            if (conversation == null) {
                continue;
            }
            String notPassed = model.getNotPassImageList();
            for (ImMessage sent : conversation.getMessagesCopy()) {
                ChatMessage chatMessage = sent.getChatMessage();
                if (chatMessage == null || !(chatMessage.getMsgContent() instanceof ImgMsg)) {
                    continue;
                }
                ImgMsg img = chatMessage.getMsgContent();
                if ((!TextUtils.isEmpty(img.imageUrl) && notPassed.contains(img.imageUrl))
                        || (!TextUtils.isEmpty(sent.msgId) && notPassed.contains(sent.msgId))) {
                    sent.setMsgStatus(STATUS_FAILED);
                    conversation.updateMessage(sent);
                }
            }
        }
    }

    /** A trans command of the private chat: the online reminder of a specially cared user. */
    public static void onPelmeVelMessage(ImMessage message) {
        OnlineRemindHandler.handleOnlineRemind(message);
    }

    /** Keeps the round count the server sends with a message (trans ext "roundCount"). */
    public static void saveRtcRoundCount(ImMessage message) {
        if (message == null || message.getChatMessage() == null) {
            return;
        }
        String value = message.getChatMessage().getStringTransExt("roundCount");
        if (TextUtils.isEmpty(value)) {
            return;
        }
        int rounds;
        try {
            rounds = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return;
        }
        String userId = UserSession.getCurrentUserId() != null && UserSession.getCurrentUserId().equals(message.getTo())
                ? message.getFrom() : message.getTo();
        Conversation conversation = ChatManager.getInstance().getConversationByTo(userId);
        if (conversation != null && rounds > conversation.getExtInt("roundCount")) {
            conversation.putExtValue("roundCount", rounds);
        }
    }

    /** The limited-chat gift dialog over the chat on top. */
    public static void showLimitGiftDialog(ChatLimitModel limitModel, Conversation conversation, String chatUserIdEcpt,
                                           LimitGiftDialog.OnStartGiftSendListener listener) {
        ConversationActivity activity = getConversationActivity();
        if (activity == null || limitModel == null || activity.isFinishing()) {
            return;
        }
        LimitGiftDialog dialog = LimitGiftDialog.Companion.newInstance(chatUserIdEcpt == null ? "" : chatUserIdEcpt, limitModel);
        if (listener != null) {
            dialog.setGiftSendListener(listener);
        }
        dialog.show(activity.getSupportFragmentManager());
    }
}
