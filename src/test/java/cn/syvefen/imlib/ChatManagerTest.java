/*
 * Initializes the IM bridge for user "me", switches the chat database to that user and sends a
 * text through ChatManager. The test checks that the message sits in its conversation at once. It
 * then feeds a failed send result and checks that status 5 reaches the message's callback exactly
 * once. A message listener that vetoes sends to u8 is added afterwards, and a send to u8 must
 * leave no conversation behind.
 */
package cn.syvefen.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.im.ImSdkBridge;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.ImMessageListener;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A15: a sent text shows in its chat at once and turns failed when sending fails; a blocked one is not kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatManagerTest {

    /**
     * Builds an outgoing chat message of type 1 holding the given text, addressed to the given
     * user.
     */
    private static ImMessage text(String to, String text) {
        ChatMessage body = ChatMessage.create(to);
        body.setMsgType(1);
        body.setMsgContent(new TextMsg(text));
        return ImMessage.createChatSendMsg(body, to);
    }

    @Test
    public void sentTextShowsThenFailsAndBlockedOneIsDropped() {
        Context app = RuntimeEnvironment.getApplication();
        ImSdkBridge.init(new InitListener() {
            public String getUserId() { return "me"; }
            public String getToken() { return "t"; }
            public String getAppName() { return "app"; }
            public void onCrashReport(Throwable t) { }
            public void traceLog(String host, String key, Map<String, Object> event) { }
            public String getOldDeviceId() { return "d"; }
            public String getDeviceId() { return "d"; }
            public Context getIMContext() { return app; }
        });
        // Switching the database to "me" before using ChatManager gives the sent messages a store
        // for this user.
        ChatDbManager.getInstance().switchUser(app, "me");
        ChatManager chats = IMManager.getInstance().getChatManager();

        ImMessage msg = text("u9", "hello");
        List<Integer> statuses = new ArrayList<>();
        ImMessage.MsgStatusCallBack callBack = (code, reason) -> statuses.add(code);
        msg.setMsgStatusCallBack(callBack);
        chats.sendMessage(msg);
        // assertSame requires the very object that was sent to be stored in the conversation, so
        // the later status change is visible through it.
        assertSame(msg, chats.findConversation("u9", 0).getMessage(msg.getMsgId()));
        // A false result with reason "network" marks the send as failed.
        chats.handleSendResult(false, msg.getMsgId(), "", "network");
        // Drains the main looper so any work posted there has run before the status is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, msg.getMsgStatus());
        // A list holding only 5 proves the callback fired once, with the failed status.
        assertEquals(List.of(5), statuses);

        IMManager.getInstance().addImMessageListener(new ImMessageListener() {
            // Returning false for u8 vetoes that send; every other recipient gets true and is sent
            // as before.
            public boolean onMessageSend(ImMessage message) { return !"u8".equals(message.getTo()); }
            public String listenerSource() { return "ban"; }
        });
        chats.sendMessage(text("u8", "spam"));
        // No conversation for u8 means the vetoed message was not stored anywhere.
        assertNull(chats.findConversation("u8", 0));
    }
}
