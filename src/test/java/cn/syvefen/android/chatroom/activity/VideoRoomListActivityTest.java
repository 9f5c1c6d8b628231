/*
 * Routes to the video room list with a null avatarData extra, serves canned category and room-list
 * replies, and waits until the served room's topic shows on the page. The routed intent is first
 * checked to target the room list activity, then built and set up through a controller.
 */
package cn.syvefen.android.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A20: the avatar preview's video party button (/chat/videoRoomList with "avatarData") opens the room list, which lists the server's rooms. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomListActivityTest {

    @Test
    public void videoPartyButtonListsRooms() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // One category is served, and the room list reply's single topic is the text the wait
        // looks for.
        LocalApi.answer("/chatroom/classify/tag", "{\"res\":[{\"id\":3301,\"classifyName\":\"Face party\"}]}");
        LocalApi.answer("/chatroom/list", "{\"pageCursor\":\"v1\",\"roomList\":[{\"id\":\"r3301\",\"topic\":\"Masks on at nine\"}]}");

        // avatarData is passed as null, so the page must open without any avatar data.
        SoulRouter.instance().build("/chat/videoRoomList").withObject("avatarData", null).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoRoomListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoRoomListActivity> page = Robolectric.buildActivity(VideoRoomListActivity.class, open).setup();
        View root = page.get().getWindow().getDecorView();
        // Polls until the topic text shows; the lambda returns null until then.
        SignedInApp.await(() -> SignedInApp.shows(root, "Masks on at nine") ? true : null);
        // Runs the page through pause, stop and destroy once the room has shown.
        page.pause().stop().destroy();
    }
}
