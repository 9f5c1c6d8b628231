package cn.syvefen.android.component.chat;

import android.widget.TextView;

import app.chat.list.ConversationListPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.component.chat.service.IChatMsgBoxService;
import cn.syvefen.imlib.Conversation;

/**
 * The message tab's message-box entry ("-10012"): the private chats that the box service
 * ({@link IChatMsgBoxService#shouldInterceptConversation}) holds back from the tab, on the
 * official-account list's page; a tap opens the chat. With no box service registered it holds none.
 */
@Router(path = "/chat/msgBoxActivity")
public class MsgBoxActivity extends MpSecondActivity {

    @Override
    protected ConversationListPresenter createPresenter() {
        IChatMsgBoxService box = SoulRouter.instance().service(IChatMsgBoxService.class);
        return new ConversationListPresenter(this) {
            @Override
            protected boolean checkConversationFlag(Conversation conversation) {
                return super.checkConversationFlag(conversation) || conversation.getChatType() == 1
                        || box == null || !box.shouldInterceptConversation(conversation);
            }
        };
    }

    @Override
    protected void bindEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.c_ct_msg_box_title);
        presenter.loadConversations(false, true);
    }
}
