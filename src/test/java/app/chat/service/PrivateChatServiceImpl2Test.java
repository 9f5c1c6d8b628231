package app.chat.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.im3.SafeRunnable;
import app.im3.ThreadHelper;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
        // the store drops the chat on the IM's serial thread: the list is read again from the store once that ran
        // (a reload on the IM's pool that read the store first would bring the chat back)
        CountDownLatch deleted = new CountDownLatch(1);
        ThreadHelper.submitSerial(new SafeRunnable(deleted::countDown));
        deleted.await(60, TimeUnit.SECONDS);
        CountDownLatch loaded = new CountDownLatch(1);
        IMManager.getInstance().getChatManager().reloadConversationsFromDb(list -> loaded.countDown());
        for (int i = 0; i < 600 && loaded.getCount() > 0; i++) SignedInApp.idle(1);
        SignedInApp.await(() -> loaded.getCount() == 0 ? true : null);
        assertNull(IMManager.getInstance().getChatManager().getConversationByTo("9411"));
    }
}
