/*
 * Opens the share page through the router with chat share info and room invite info, and serves
 * canned follow-list and app-version replies. It switches the pager to its second tab and checks
 * that, of two followed users, only the one missing from the invite's user list is offered.
 * Tapping that user's invite button must query the user's app version by encrypted id. It must
 * also leave an invite card as the last message in the conversation with that user, carrying the
 * room id and name from the invite info.
 */
package cn.syvefen.android.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_entity.InviteUserInfo;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A39: inviting close friends into a room from the in-app share sheet: the 密友 tab lists the friends not yet invited, and 邀请 sends the room invite to the picked one. */
@RunWith(RobolectricTestRunner.class)
public class ShareSoulerActivityTest {

    @Test
    public void closeFriendIsInvitedToTheRoom() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Both users are in the follow list, but the second is also in the invite's user list
        // below, so only the first should be offered.
        LocalApi.answer("/user/follow/getList", "{\"pageCursor\":\"-1\",\"userList\":["
                + "{\"userIdEcpt\":\"" + UserSession.encryptUserId("7731") + "\",\"alias\":\"Wren 7731\"},"
                + "{\"userIdEcpt\":\"" + UserSession.encryptUserId("7732") + "\",\"alias\":\"Ossie 7732\"}]}");
        LocalApi.answer("/user/getTargetAppVersion", "{\"appId\":\"1\",\"version\":\"5.0.0\"}");
        InviteUserInfo invite = new InviteUserInfo();
        invite.setShareSource(1);
        invite.setRoomId("room-7730");
        invite.setRoomName("Night owls 7730");
        // The already-invited user id, whose row must be filtered out of the tab.
        invite.setUserList(new ArrayList<>(java.util.Collections.singletonList("7732")));
        ChatShareInfo info = new ChatShareInfo();
        info.shareType = 2;

        SoulRouter.instance().build("/message/shareSoulerActivity").withObject("chat_share_info", info).withObject("invite_user_info", invite).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareSoulerActivity.class.getName(), open.getComponent().getClassName());
        ShareSoulerActivity activity = Robolectric.buildActivity(ShareSoulerActivity.class, open).setup().get();
        // Lets pending work settle before the tab switch.
        SignedInApp.idle(3);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        // Waits for the first user's name to show, and returns its text view.
        TextView friend = SignedInApp.await(() -> SignedInApp.shownText(root, "Wren 7731"));
        assertFalse("an invited friend is not offered again", SignedInApp.shows(root, "Ossie 7732"));

        // Climbs through the parents until one contains an invite button; that ancestor is the
        // user's row.
        View row = (View) friend.getParent();
        while (row.findViewById(R.id.btn_invite) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_invite).performClick();
        // Polls until a conversation with the invited user exists.
        Conversation chat = SignedInApp.await(() -> IMManager.getInstance().getChatManager().getConversationByTo("7731"));
        // The version query must name the invited user by the same encrypted id the follow list
        // used.
        assertTrue(LocalApi.awaitAsked("/user/getTargetAppVersion").stream().anyMatch(q -> q.contains("userIdEcpt=" + UserSession.encryptUserId("7731"))));
        ImMessage sent = chat.getLastMessage();
        assertNotNull(sent);
        // The last message's content is a JSON card; its type and room extras show that it is the
        // invite for this room.
        JsonMsg card = (JsonMsg) sent.getChatMessage().getMsgContent();
        assertEquals("Invate_ChatRoom", card.messageType);
        assertEquals("room-7730", String.valueOf(card.getExt("roomId")));
        assertEquals("Night owls 7730", String.valueOf(card.getExt("roomName")));
    }
}
