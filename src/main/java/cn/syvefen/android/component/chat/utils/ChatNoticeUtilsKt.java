/*
 * Declares three static entry points for merging chat notices into a conversation list, resetting
 * state and releasing resources. Every body is empty, so each call returns with no effect.
 */
package cn.syvefen.android.component.chat.utils;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatNoticeUtilsKt {
    public static void mergeChatNotices(List<ChatNoticeModel> notices, CopyOnWriteArrayList<UserConversation> conversations) {
    }

    public static void resetState() {
    }

    public static void releaseResources() {
    }
}
