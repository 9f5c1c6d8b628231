package app.chat.service;

import android.app.Activity;

import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.chat.ConversationActivity;

/**
 * The chat service for every kind of chat (/service/allChat): tells whether an activity is an open
 * chat screen (a private chat or a group chat) that a caller closing the chats should finish.
 */
public class AllChatService implements cn.syvefen.android.chat.service.AllChatService {

    @Override
    public boolean isFinishActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return activity instanceof ConversationActivity || activity instanceof GroupChatActivity;
    }
}
