package app.chat.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: another part of the app deletes a private chat through the chat service (/chat/privateService): it leaves the chat list and the store. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatServiceImpl2Test {

    @Test
    public void callerDeletesAPrivateChat() throws Exception {
        SignedInApp.start();
        new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
        ChatMessage body = ChatMessage.create("9411");
        body.setMsgType(1);
        body.setMsgContent(new TextMsg("see you"));
        assertNotNull(SignedInApp.storedChat("9411", body));

        SoulRouter.instance().service(IPrivateChatService.class).deleteConversation("9411", false);
        CountDownLatch loaded = new CountDownLatch(1);
        IMManager.getInstance().getChatManager().reloadConversationsFromDb(list -> loaded.countDown());
        SignedInApp.await(() -> loaded.getCount() == 0 ? true : null);
        assertNull(IMManager.getInstance().getChatManager().getConversationByTo("9411"));
    }
}
