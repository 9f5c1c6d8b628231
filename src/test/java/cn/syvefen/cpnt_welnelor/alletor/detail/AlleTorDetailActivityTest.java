/*
 * Drives the room-detail page end to end under Robolectric. It sets server replies, routes to
 * /chat/houseDetail with a room model, a non-owner viewer and an owner user, then builds the
 * activity from the intent that navigation started. Assertions check that the page shows the room
 * fields and sends the room id, and that tapping follow sends a follow request and then shows the
 * text 去聊天. The page is paused, stopped and destroyed in a finally block, so a failed assertion
 * still tears it down.
 */
package cn.syvefen.cpnt_welnelor.alletor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chatroom.bean.ChatRoomModel;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A21: a visitor opens a room's detail (/chat/houseDetail): name, party number, class and notice; following the owner from it. */
@RunWith(RobolectricTestRunner.class)
public class AlleTorDetailActivityTest {

    @Test
    public void visitorSeesRoomDetailAndFollowsTheOwner() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // This reply supplies the class name "Late talk" and the notice "Be kind here" that are
        // checked later. The room name and code shown on the page come from the model passed
        // through the router, not from this reply.
        LocalApi.answer("/chatroom/getLiveRoomDetail", "{\"classifyName\":\"Late talk\",\"lastTopic\":\"Old songs\","
                + "\"partyNotice\":\"Be kind here\",\"followed\":false,\"openCreateTip\":false}");
        LocalApi.answer("/v2/follow/users", "{}");
        ChatRoomModel room = new ChatRoomModel();
        room.setId("r5501");
        room.setRoomName("Harbor lights");
        room.setRoomUCode("880055");
        MyInfoInRoom me = new MyInfoInRoom();
        // The viewer is marked as not the owner, which matches the visitor case this test covers.
        me.setOwner(false);
        RoomUser owner = new RoomUser();
        owner.setUserId("5502");

        SoulRouter.instance().build("/chat/houseDetail").withSerializable("chat_room_model", room)
                .withSerializable("my_info_in_room", me).withSerializable("room_owner_user", owner).navigate();
        // Under Robolectric, starting an activity only records the intent. The activity is then
        // built by hand from that intent, so the serialized extras reach the page as navigation
        // set them.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AlleTorDetailActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<AlleTorDetailActivity> page = Robolectric.buildActivity(AlleTorDetailActivity.class, open).setup();
        try {
            View root = page.get().getWindow().getDecorView();
            // The notice comes from the detail request, so the test waits for it first. The lambda
            // returns null until the notice shows, and the checks below then run against a filled
            // page.
            SignedInApp.await(() -> SignedInApp.shows(root, "Be kind here") ? true : null);
            assertTrue(SignedInApp.shows(root, "Harbor lights"));
            assertTrue(SignedInApp.shows(root, "880055"));
            assertTrue(SignedInApp.shows(root, "Late talk"));
            // The detail request must carry roomId=r5501, the id set on the model above.
            assertTrue(LocalApi.awaitAsked("/chatroom/getLiveRoomDetail").get(0).contains("roomId=r5501"));

            // The follow request goes to /v2/follow/users, which is answered with an empty object.
            // It is expected to carry sourceType=2, and the page must then show 去聊天.
            root.findViewById(R.id.tv_follow).performClick();
            SignedInApp.await(() -> SignedInApp.shows(root, "去聊天") ? true : null);
            assertTrue(LocalApi.awaitAsked("/v2/follow/users").get(0).contains("sourceType=2"));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
