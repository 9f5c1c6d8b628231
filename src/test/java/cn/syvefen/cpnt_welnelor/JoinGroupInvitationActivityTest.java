/*
 * Opens the invitation page through the router with an invitation object as a serializable extra,
 * then checks what it shows. The first test answers the join request from the local API, taps join
 * and waits up to 50 idle rounds for the group chat's start intent. The second sets no topic and
 * starts no local API; it checks only the shown name.
 */
package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.bean.CloseJoinGroupInvitation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A20: accepting a closed party's group invitation (/chat/joinGroupInvitation): the group is shown, joining asks the server and opens the group chat. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupInvitationActivityTest {

    @Test
    public void joiningOpensTheGroupChat() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The group id comes back as the string 751 and is expected as the long 751 in the chat
        // intent.
        LocalApi.answer("/chatroom/agreeJoinGroup", "{\"messageGroupId\":\"751\"}");
        CloseJoinGroupInvitation invitation = new CloseJoinGroupInvitation();
        invitation.setTopic("Late owls");
        invitation.setRoomId("r751");
        // The owner is sent to the server as creatorId.
        invitation.setOwner("g751");

        SoulRouter.instance().build("/chat/joinGroupInvitation").withSerializable("dismissInviteJoinGroup", invitation).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        JoinGroupInvitationActivity screen = Robolectric.buildActivity(JoinGroupInvitationActivity.class, open).setup().get();
        assertTrue(SignedInApp.shows(screen.getWindow().getDecorView(), "Late owls"));
        screen.findViewById(R.id.btnJoinGroup).performClick();
        Intent chat = null;
        // Each round runs pending work once, then checks for a start intent; chat stays null if
        // none appears in 50 rounds.
        for (int i = 0; i < 50 && chat == null; i++) {
            SignedInApp.idle(1);
            chat = shadowOf(app).getNextStartedActivity();
        }

        String asked = LocalApi.awaitAsked("/chatroom/agreeJoinGroup").get(0);
        assertTrue(asked, asked.contains("roomId=r751") && asked.contains("creatorId=g751"));
        assertEquals(751L, chat.getLongExtra("groupID", 0));
        // After opening the chat, the invitation page finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void invitationWithoutTopicShowsNoName() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        CloseJoinGroupInvitation invitation = new CloseJoinGroupInvitation();
        invitation.setRoomId("r752");
        invitation.setOwner("g752");

        SoulRouter.instance().build("/chat/joinGroupInvitation").withSerializable("dismissInviteJoinGroup", invitation).navigate();
        JoinGroupInvitationActivity screen = Robolectric.buildActivity(JoinGroupInvitationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Without a topic, the name view shows an empty string.
        assertEquals("", ((TextView) screen.findViewById(R.id.tvGroupName)).getText().toString());
    }
}
