package cn.syvefen.android.component.cg.groupChat;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;

import static org.junit.Assert.assertTrue;

/** The group chat: signed in, the chat of group 100 opens; a typed text sent with the send button is in the group's conversation and on screen. */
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
}
