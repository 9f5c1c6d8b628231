/*
 * Feeds RoamHandler two replies for the same message id m5, first a recall and then the text, each
 * under its own request id, and records what reaches the one-to-one roam listener. Each reply is
 * built from raw protobuf bytes so it has the shape the connection reads. Each request id is
 * registered with addRequest before its reply is handled. After the main looper drains, the
 * listener must have seen m5 once, with the type the recall gave it.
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
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.RoamCommand;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** I03/A15: older messages fetched for a chat reach the chat screen's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoamHandlerTest {

    /** A roam reply as the connection reads it (field 24 holds the roam command). */
    private static CommandMessage roam(String requestId, CommandMessage message) throws IOException {
        // Writes the roam command as a length-delimited field 24 into a byte buffer and parses
        // those bytes as a CommandMessage, so the command lands in the CommandMessage field
        // numbered 24 without naming its setter.
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream wire = CodedOutputStream.newInstance(out);
        wire.writeMessage(24, RoamCommand.newBuilder().setRequestId(requestId).addCommandMessage(message).build());
        // CodedOutputStream buffers its writes; without this flush the ByteString taken next could
        // be empty or cut short.
        wire.flush();
        return CommandMessage.parseFrom(out.toByteString());
    }

    /**
     * Every message goes from u2 to me; only a TEXT message gets a body, so a RECALL carries just
     * its id and type.
     */
    private static CommandMessage message(String id, MsgCommand.Type type) {
        MsgCommand.Builder command = MsgCommand.newBuilder().setType(type).setFrom("u2").setTo("me");
        if (type == MsgCommand.Type.TEXT) {
            command.setTextMsg(com.quarolor.im.protos.TextMsg.newBuilder().setText("hi").build());
        }
        return CommandMessage.newBuilder().setCmdId(id).setMsgCommand(command.build()).build();
    }

    @Test
    public void messageWhoseRecallCameFirstStillShowsAsRecalled() throws IOException {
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
        ChatDbManager.getInstance().switchUser(app, "me");
        List<String> shown = new ArrayList<>();
        IMManager.getInstance().addMsgListener(new MsgListener() {
            public void onChatMsgReceive(List<ImMessage> messages) { }
            public void onCmdMsgReceive(List<ImMessage> messages) { }
            public void onGroupChatMsgReceive(List<ImMessage> messages) { }
            public void onDowngradeSignalMsgReceive(int code, String payload, String dropMsgIds) { }
            public void onGroupRoamMsgReceive(int offset, List<ImMessage> messages) { }
            public void onRoamMsgReceive(int offset, List<ImMessage> messages) {
                // Guards against a null batch so the loop below cannot throw.
                if (messages == null) return;
                for (ImMessage m : messages) shown.add(m.getMsgId() + ":" + m.getChatMessage().getMsgType());
            }
            public void onRefreshUi() { }
        });
        RoamHandler handler = new RoamHandler();
        handler.addRequest("r1");
        handler.handleMessages(List.of(roam("r1", message("m5", MsgCommand.Type.RECALL))));
        handler.addRequest("r2");
        // The text for m5 arrives only after its recall has been handled.
        handler.handleMessages(List.of(roam("r2", message("m5", MsgCommand.Type.TEXT))));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry is expected, m5 with type 9, so the later text neither adds a second
        // entry nor replaces what the recall left.
        assertEquals(List.of("m5:9"), shown);
    }
}
