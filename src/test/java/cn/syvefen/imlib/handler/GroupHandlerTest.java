/*
 * Drives GroupHandler with group commands for group g1 as the signed-in user "me", collects what
 * reaches the group-chat listener, and checks the g1 conversation's unread count. The SDK, the
 * user's database and the g1 conversation are set up before the handler runs, so delivered
 * messages land in a chat that exists. Two batches go through one handler instance, and the second
 * repeats a command id from the first. The main looper is drained before the checks so that queued
 * delivery has happened.
 */
package cn.syvefen.imlib.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.im.ImSdkBridge;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A19: group messages reach the group chat once; only other members' messages count as unread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupHandlerTest {

    /**
     * Every command targets group g1 with saveDb set, and only the command id, sender and text
     * vary, so two calls with the same arguments build equal commands.
     */
    private static CommandMessage group(String id, String from, String text) {
        return CommandMessage.newBuilder().setCmdId(id).setGroupCommand(GroupCommand.newBuilder()
                .setGroupId("g1").setUserId(from).setText(text).setSaveDb(true).build()).build();
    }

    @Test
    public void othersMessagesCountUnreadAndRepeatsAreDropped() {
        Context app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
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
        // Opens the storage of "me", the same id the init listener reports, so a sender of "me" is
        // the signed-in user.
        ChatDbManager.getInstance().switchUser(app, "me");
        Conversation chat = ChatManager.getInstance().createConversationWithSource(1, "g1", true, "test");
        List<String> delivered = new ArrayList<>();
        IMManager.getInstance().addMsgListener(new MsgListener() {
            public void onChatMsgReceive(List<ImMessage> messages) { }
            public void onCmdMsgReceive(List<ImMessage> messages) { }
            public void onGroupChatMsgReceive(List<ImMessage> messages) {
                // Records each delivery as sender:text in arrival order, so a duplicate delivery
                // would show up as a repeated entry.
                for (ImMessage m : messages) delivered.add(m.getFrom() + ":" + m.getGroupMsg().text);
            }
            public void onDowngradeSignalMsgReceive(int code, String payload, String dropMsgIds) { }
            public void onGroupRoamMsgReceive(int offset, List<ImMessage> messages) { }
            public void onRoamMsgReceive(int offset, List<ImMessage> messages) { }
            public void onRefreshUi() { }
        });
        GroupHandler handler = new GroupHandler();
        handler.handleMessages(List.of(group("g-1", "u2", "hello"), group("g-2", "me", "hi all")));
        // Same command id g-1 as in the first batch; it must be neither delivered nor counted
        // again.
        handler.handleMessages(List.of(group("g-1", "u2", "hello")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("u2:hello", "me:hi all"), delivered);
        // Of u2's hello, its repeat and the user's own "hi all", only the first counts, giving 1.
        assertEquals(1, chat.getUnreadCount());
    }
}
