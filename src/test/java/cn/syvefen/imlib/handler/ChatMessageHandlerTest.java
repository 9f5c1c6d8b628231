/*
 * Feeds ChatMessageHandler server command messages built with the protobuf builders and records
 * what a chat listener registered on IMManager receives. The first batch holds a text to "me" and
 * one to another user; the second batch repeats the first text with the same command id. Only one
 * entry, the text from u2, must reach the listener.
 */
package cn.syvefen.imlib.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.im.ImSdkBridge;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** I03/A15: a text from the server reaches the chat screen's listener once, even when delivered twice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatMessageHandlerTest {

    /**
     * Builds a text command whose command id is the key a repeated delivery shares with the first.
     */
    private static CommandMessage text(String id, String from, String to, String text) {
        return CommandMessage.newBuilder().setCmdId(id).setMsgCommand(MsgCommand.newBuilder()
                .setType(MsgCommand.Type.TEXT).setFrom(from).setTo(to)
                .setTextMsg(com.quarolor.im.protos.TextMsg.newBuilder().setText(text).build()).build()).build();
    }

    @Test
    public void receivedTextIsDeliveredOnceAndForeignOnesDropped() {
        Context app = RuntimeEnvironment.getApplication();
        // The bridge's user id "me" is the recipient that the handler keeps messages for.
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
        ChatDbManager.getInstance().switchUser(app, "me");
        List<String> shown = new ArrayList<>();
        IMManager.getInstance().addMsgListener(new MsgListener() {
            public void onChatMsgReceive(List<ImMessage> messages) {
                // Records each delivered message as sender and text joined by a colon, so both the
                // source and the content are checked.
                for (ImMessage m : messages) shown.add(m.getFrom() + ":" + ((TextMsg) m.getChatMessage().msgContent).text);
            }
            // The remaining callbacks are empty because only chat messages are checked.
            public void onCmdMsgReceive(List<ImMessage> messages) { }
            public void onGroupChatMsgReceive(List<ImMessage> messages) { }
            public void onDowngradeSignalMsgReceive(int code, String payload, String dropMsgIds) { }
            public void onGroupRoamMsgReceive(int offset, List<ImMessage> messages) { }
            public void onRoamMsgReceive(int offset, List<ImMessage> messages) { }
            public void onRefreshUi() { }
        });
        ChatMessageHandler handler = new ChatMessageHandler();
        // The first batch mixes a text to "me" with one addressed to "other", which must be
        // dropped.
        handler.handleMessages(List.of(text("m1", "u2", "me", "hi"), text("m2", "u3", "other", "not mine")), false);
        // Redelivering m1 with the same command id must not reach the listener a second time.
        handler.handleMessages(List.of(text("m1", "u2", "me", "hi")), false);
        // Listener calls may be posted to the main looper, so it is drained before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry proves both the drop of the foreign text and the drop of the repeat.
        assertEquals(List.of("u2:hi"), shown);
    }
}
