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
        // a text of member 42 in group 200, as the IM socket's reader hands a packet to the dispatcher
        GroupCommand text = GroupCommand.newBuilder().setType(1).setGroupId("200").setUserId("42").setText("hi group")
                .setSaveDb(true).setTimestamp(System.currentTimeMillis()).build();
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.GROUP).setCmdId("g-1").setGroupCommand(text)).build());
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(screen, "hi group"); i++) SignedInApp.idle(1);
        assertTrue("received text on screen", SignedInApp.shows(screen, "hi group"));
    }

    @Test
    public void messagesShowTogether() throws Exception {
        SignedInApp.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", "210");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        SignedInApp.idle(15);
        GroupCommand text = GroupCommand.newBuilder().setType(1).setGroupId("210").setUserId("43").setText("Meet at the pier")
                .setSaveDb(true).setTimestamp(System.currentTimeMillis()).build();
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.GROUP).setCmdId("g-210").setGroupCommand(text)).build());
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(screen, "Meet at the pier"); i++) SignedInApp.idle(1);
        for (String sent : new String[] {"Harbor walk at nine", "Bring the blue kite"}) {
            ((EditText) activity.findViewById(R.id.et_sendmessage)).setText(sent);
            activity.findViewById(R.id.btn_send).performClick();
            SignedInApp.idle(15);
        }

        assertTrue("the member's text on screen", SignedInApp.shows(screen, "Meet at the pier"));
        assertTrue("the first sent text on screen", SignedInApp.shows(screen, "Harbor walk at nine"));
        assertTrue("the last sent text on screen", SignedInApp.shows(screen, "Bring the blue kite"));
    }
}
