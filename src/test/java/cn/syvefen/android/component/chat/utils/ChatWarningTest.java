/*
 * Gives the warning endpoint one word, asks the user service to fetch warnings, and polls until
 * the "warnings" preference holds that word. It then sends two texts to conversation 65. The last
 * stored message for the text containing the word has TextMsg type 1, and the one for the text
 * without it has type 0. Each send is followed by an idle step so the conversation's last message
 * reflects that send.
 */
package cn.syvefen.android.component.chat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
import app.http.LocalApi;
import app.util2.SharedPrefs;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A04: the server's chat warning words are kept; a sent text holding one goes out marked as warned, a clean one does not. */
@RunWith(RobolectricTestRunner.class)
public class ChatWarningTest {

    @Test
    public void textWithWarningWordIsMarked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/chat/warning", "[{\"chatWord\":\"paylink.example\",\"warnContent\":\"Beware of transfers\"}]");

        SoulRouter.instance().service(IUserService.class).chatWarning();
        // Up to 100 idle steps while the stored warnings are still empty; the assertion below
        // fails with the stored value as its message if the word never arrives.
        for (int i = 0; i < 100 && TextUtils.isEmpty(SharedPrefs.getString("warnings")); i++) SignedInApp.idle(1);
        assertTrue(SharedPrefs.getString("warnings"), SharedPrefs.getString("warnings").contains("paylink.example"));

        // The text holds the warning word as a substring, so a match inside a longer sentence is
        // what is checked.
        ChatMessageSender.sendTextMessageWithExt("send it to paylink.example now", "65", null);
        SignedInApp.idle(1);
        ImMessage warned = IMManager.getInstance().getChatManager().findConversation("65", 0).getLastMessage();
        assertEquals("send it to paylink.example now", ((TextMsg) warned.getChatMessage().getMsgContent()).text);
        // Type 1 marks the warned text, against type 0 for the clean text below.
        assertEquals(1, ((TextMsg) warned.getChatMessage().getMsgContent()).type);

        ChatMessageSender.sendTextMessageWithExt("see you at noon", "65", null);
        SignedInApp.idle(1);
        ImMessage clean = IMManager.getInstance().getChatManager().findConversation("65", 0).getLastMessage();
        assertEquals("see you at noon", ((TextMsg) clean.getChatMessage().getMsgContent()).text);
        assertEquals(0, ((TextMsg) clean.getChatMessage().getMsgContent()).type);
    }
}
