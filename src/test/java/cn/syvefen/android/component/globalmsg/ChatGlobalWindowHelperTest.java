package cn.syvefen.android.component.globalmsg;

import static org.junit.Assert.assertSame;

import android.app.Application;
import app.abtest.mock.MockExpStore;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A04: private messages that arrive while the app is open show in the chat banner, each sender's chat state looked up
 * in turn; a sender whose state the server can't give is skipped and the messages after it still come.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGlobalWindowHelperTest {

    @Test
    public void failedChatStateDoesNotHoldUpLaterMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        LocalApi.start(app);
        LocalApi.refuse("/user/intimacyinfo", 500, "server error");
        // the banner's remote switches on
        MockExpStore.INSTANCE.modify("", "true");
        try {
            IMManager.getInstance().getChatManager().createConversation(0, "81");
            IMManager.getInstance().getChatManager().createConversation(0, "82").putExtValue("roundCount", 2);
            ImMessage first = received("81", "hello");
            ImMessage second = received("82", "are you there");

            ChatGlobalWindowHelper.INSTANCE.onMsgReceived(List.of(first, second));

            assertSame(second, SignedInApp.await(ChatGlobalWindowHelper.INSTANCE::getLatestUnread));
        } finally {
            MockExpStore.INSTANCE.delete("");
            ChatGlobalWindowHelper.INSTANCE.clearPendingMessages();
        }
    }

    private static ImMessage received(String from, String text) {
        ChatMessage body = ChatMessage.create(from);
        body.setMsgType(1);
        body.setMsgContent(new TextMsg(text));
        return ImMessage.createChatReceiveMsg(body, from);
    }
}
