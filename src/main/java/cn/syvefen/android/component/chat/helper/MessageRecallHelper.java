/*
 * Recalls a message only within two minutes of its local timestamp; otherwise it shows a dialog on
 * the fragment's activity instead.
 */
package cn.syvefen.android.component.chat.helper;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

public class MessageRecallHelper {
    private BaseFragment fragment;
    private Conversation conversation;
    private String chatId;

    public MessageRecallHelper(BaseFragment fragment, String chatId, Conversation conversation) {
        this.fragment = fragment;
        this.chatId = chatId;
        this.conversation = conversation;
    }

    public void tryRecall(final ImMessage imMessage) {
        long l = System.currentTimeMillis() - imMessage.getLocalTime();
        // The test is strictly greater, so a message 120000 ms old is still recalled and one
        // 120001 ms old is refused.
        if (l > 120000) { //超过两分钟，不让撤回
            DialogUtils.showMessage(fragment.getActivity(), "已超过2分钟，消息无法撤回");
            return;
        }
        conversation.recallMessage(imMessage);
    }
}
