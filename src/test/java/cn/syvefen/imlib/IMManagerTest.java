package cn.syvefen.imlib;

import android.os.SystemClock;

import com.quarolor.im.protos.CommandMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import app.http.LocalIm;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;

import static org.junit.Assert.assertEquals;

/** I03: signed in, the app connects to its IM server by itself, asks for its first sync, and a text it sends is acknowledged. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IMManagerTest.RealSleep.class)
public class IMManagerTest {

    /** The IM's heartbeat loop waits with SystemClock.sleep, which Robolectric otherwise answers at once. */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void signedInAppConnectsSyncsAndHasItsTextAcknowledged() throws Exception {
        LocalIm.start();
        try {
            SignedInApp.start();
            SignedInApp.await(() -> LocalIm.sent(CommandMessage.Type.FIRST_SYNC));

            ChatMessage body = ChatMessage.create("42");
            body.setMsgType(1);
            body.setMsgContent(new TextMsg("hello over the IM"));
            ImMessage text = ImMessage.createChatSendMsg(body, "42");
            ChatManager.getInstance().sendMessage(text);
            // the server's response names it by the server's id
            assertEquals("s-" + text.getMsgId(), SignedInApp.await(() -> "".equals(text.getAcceptedMsgId()) ? null : text.getAcceptedMsgId()));
        } finally {
            LocalIm.stop();
        }
    }
}
