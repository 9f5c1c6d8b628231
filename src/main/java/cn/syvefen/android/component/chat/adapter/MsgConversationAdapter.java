/*
 * Sorts each ChatNoticeModel into an integer row type and binds every type with
 * ChatNoticeProvider. getItemType checks, in order: house preview, fans info, the presenter's
 * suffixKey, two fixed user ids, group chat type and official-account binding, and falls back to
 * 1. The three-argument constructor registers one plain provider plus one subclass per other type,
 * all sharing the same presenter, avatar loader and click callback. setDisplayFlag forwards
 * batch-select mode to the presenter and redraws every row.
 */
package cn.syvefen.android.component.chat.adapter;

import cn.melvono.lib.ring_view.userheader.AvatarHeaderLoader;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import app.chat.list.ConversationListPresenter;

import org.jetbrains.annotations.NotNull;

public class MsgConversationAdapter extends BaseProviderMultiAdapter<ChatNoticeModel> {

    protected ConversationListPresenter conversationManager;

    /**
     * Leaves conversationManager null and registers no providers; subclasses such as
     * MsgFansAdapter set both. setDisplayFlag needs conversationManager set.
     */
    public MsgConversationAdapter() {
    }

    public void setDisplayFlag(boolean isBatchSelectMode) {
        conversationManager.setBatchSelectMode(isBatchSelectMode);
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(@NotNull List<? extends ChatNoticeModel> data, int position) {
        ChatNoticeModel chatNoticeModel = data.get(position);
        UserConversation conversation = chatNoticeModel.userConversation;
        // The check order decides ties. For example, a model with both a house preview and fans
        // info is typed 6.
        if (chatNoticeModel.miracleHousePreview != null) {
            return 6;
        }
        if (chatNoticeModel.fansInfo != null) {
            return 3;
        }
        // Matching suffixKey against either the user's id or the conversation's target id gives
        // type 10.
        if (conversation != null
                && conversation.user != null
                && ConversationListPresenter.suffixKey.equals(conversation.user.userIdEcpt)) {
            return 10;
        }
        if (conversation != null
                && conversation.conversation != null
                && ConversationListPresenter.suffixKey.equals(conversation.conversation.getToUserId())) {
            return 10;
        }
        if (conversation != null
                && conversation.user != null
                && "-100011111".equals(conversation.user.userIdEcpt)) {
            return 11;
        }
        if (conversation != null
                && conversation.user != null
                && "-10012".equals(conversation.user.userIdEcpt)) {
            return 12;
        }
        // Models reaching this point must carry a userConversation with a non-null conversation,
        // since neither is checked here.
        if (conversation.conversation.getChatType() == 1) {
            return 2;
        }
        if (MpChatViewState.isMpBoundUser(conversation.conversation.getToUserId())) {
            return 4;
        }
        return 1;
    }

    public MsgConversationAdapter(ConversationListPresenter conversationListPresenter, AvatarHeaderLoader avatarHeaderLoader, MyAvatarClick avatarOnClickListener) {
        conversationManager = conversationListPresenter;
        addItemProvider(new ChatNoticeProvider(conversationListPresenter, avatarHeaderLoader, avatarOnClickListener, this));
        // The other row types are conversation rows too (group, fans, official account, the fixed ids): the one provider binds them.
        for (int type : new int[]{2, 3, 4, 6, 10, 11, 12}) {
            // The captured loop value fixes each subclass's view type. Together with the plain
            // provider, these cover every value getItemType returns.
            addItemProvider(new ChatNoticeProvider(conversationListPresenter, avatarHeaderLoader, avatarOnClickListener, this) {
                @Override
                public int getItemViewType() {
                    return type;
                }
            });
        }
    }
    public interface MyAvatarClick {
        void onClickAvatar(UserConversation conversation);
    }

    public interface MyOnItemLongClickListener {
        void onItemLongClick(int position, ChatNoticeModel conversation);
    }
}
