package cn.syvefen.android.component.chat.fragment;

import cn.syvefen.android.component.chat.base.ConversationChatContext;

/**
 * The private chat screen ConversationActivity shows. On top of the message list and input of
 * BaseConversationFragment it runs the chat's state (ConversationChatContext): the normal chat
 * with its game float, the official-account chat, or the mask game chat, chosen by the context's
 * flags and refreshed whenever the screen comes back.
 */
public class ConversationFragment extends BaseConversationFragment {

    private ConversationChatContext chatContext;

    /** The chat state of this screen, created on first use. */
    public ConversationChatContext getChatContext() {
        if (chatContext == null) {
            chatContext = new ConversationChatContext(this);
        }
        return chatContext;
    }

    @Override
    protected void initData() {
        super.initData();
        if (conversation != null) {
            getChatContext().start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversation != null) {
            getChatContext().refresh();
        }
    }
}
