package cn.syvefen.android.component.cg.groupChat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import galravel.CommandDispatcher2;

import static org.junit.Assert.assertTrue;

/**
 * The group chat: signed in, the chat of group 100 opens; a typed text sent with the send button is in the group's
 * conversation and on screen; a member's text shows in the open chat (of group 200); a member's text and two sent ones
 * show on screen together (group 210).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    @Test
    public void sentTextIsInGroupConversation() throws Exception {
        SignedInApp.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", "100");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        SignedInApp.idle(15);
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("hello group");
        activity.findViewById(R.id.btn_send).performClick();
        SignedInApp.idle(15);

        boolean found = false;
        for (ImMessage m : IMManager.getInstance().getChatManager().loadOrGetConversation("100", 1).getMessagesCopy()) {
            if (m.getGroupMsg() != null && "hello group".equals(m.getGroupMsg().text)) found = true;
        }
        assertTrue("sent text in the group conversation", found);
        assertTrue("sent text on screen", SignedInApp.shows(activity.getWindow().getDecorView(), "hello group"));
    }

    @Test
    public void receivedTextShowsInOpenGroupChat() throws Exception {
        SignedInApp.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", "200");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        SignedInApp.idle(15);
        View screen = receive(activity, "200", "42", "hi group");
        assertTrue("received text on screen", SignedInApp.shows(screen, "hi group"));
    }

    @Test
    public void messagesShowTogether() throws Exception {
        SignedInApp.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", "210");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        SignedInApp.idle(15);
        View screen = receive(activity, "210", "43", "Meet at the pier");
        for (String sent : new String[] {"Harbor walk at nine", "Bring the blue kite"}) {
            ((EditText) activity.findViewById(R.id.et_sendmessage)).setText(sent);
            activity.findViewById(R.id.btn_send).performClick();
            SignedInApp.idle(15);
        }

        assertTrue("the member's text on screen", SignedInApp.shows(screen, "Meet at the pier"));
        assertTrue("the first sent text on screen", SignedInApp.shows(screen, "Harbor walk at nine"));
        assertTrue("the last sent text on screen", SignedInApp.shows(screen, "Bring the blue kite"));
    }

    /** A text of a member in a group, as the IM socket's reader hands a packet to the dispatcher; waits until the open chat shows it. */
    private static View receive(GroupChatActivity activity, String groupId, String userId, String text) throws Exception {
        GroupCommand command = GroupCommand.newBuilder().setType(1).setGroupId(groupId).setUserId(userId).setText(text)
                .setSaveDb(true).setTimestamp(System.currentTimeMillis()).build();
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.GROUP).setCmdId("g-" + groupId).setGroupCommand(command)).build());
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(screen, text); i++) SignedInApp.idle(1);
        return screen;
    }
}
