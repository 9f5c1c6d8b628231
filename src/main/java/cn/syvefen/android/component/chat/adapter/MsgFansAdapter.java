/*
 * Variant of the conversation adapter that types rows only by chat type: 2 for chat type 1,
 * otherwise 1. Its implicit super() call runs the no-argument constructor, which registers
 * nothing, so the presenter and the single plain provider are set here.
 */
package cn.syvefen.android.component.chat.adapter;

import cn.melvono.lib.ring_view.userheader.AvatarHeaderLoader;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;

import java.util.List;

import app.chat.list.ConversationListPresenter;

import org.jetbrains.annotations.NotNull;

public class MsgFansAdapter extends MsgConversationAdapter {

    public MsgFansAdapter(ConversationListPresenter conversationListPresenter, AvatarHeaderLoader avatarHeaderLoader, MyAvatarClick avatarOnClickListener) {
        conversationManager = conversationListPresenter;
        addItemProvider(new ChatNoticeProvider(conversationListPresenter, avatarHeaderLoader, avatarOnClickListener, this));
    }

    @Override
    public int getItemType(@NotNull List<? extends ChatNoticeModel> data, int position) {
        ChatNoticeModel chatNoticeModel = data.get(position);
        UserConversation conversation = chatNoticeModel.userConversation;
        // Nothing is null-checked, so every model needs a userConversation with a conversation.
        if (conversation.conversation.getChatType() == 1) {
            return 2;
        }
        return 1;
    }
}
