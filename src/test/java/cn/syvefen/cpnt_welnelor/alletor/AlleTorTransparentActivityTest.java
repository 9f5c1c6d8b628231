/*
 * A Robolectric test of the transparent room screen for room r1601. It signs in and answers the
 * join with owner and viewer models. It runs the enter helper and polls up to 50 idle steps for
 * the started intent. It then retargets that intent to AlleTorTransparentActivity with a
 * generatorKey, keeping the helper's extras.
 */
package cn.syvefen.cpnt_welnelor.alletor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The transparent party room screen: the enter helper's A group opens it, rather than AlleTorActivity, with the same
 * room extras and a generatorKey. The test takes the screen the helper starts for room r1601 and opens that variant.
 */
@RunWith(RobolectricTestRunner.class)
public class AlleTorTransparentActivityTest {

    @Test
    public void transparentRoomScreenShowsTheRoom() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r1601\",\"joinResult\":true,\"token\":\"t1601\","
                + "\"chatRoomModel\":{\"id\":\"r1601\",\"roomName\":\"Glass room\",\"creator\":\"9\"},"
                + "\"ownerModel\":{\"userId\":\"9\",\"nickName\":\"Host\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "\"roomerModel\":{\"userId\":\"7\",\"nickName\":\"Me\",\"role\":2,\"microState\":\"0\",\"microSwitchState\":\"0\"}}");
        RoomIntentData data = new RoomIntentData();
        data.setRoomId("r1601");
        // The helper decides what starts; the test only captures its intent.
        new AlleTorEnterHelper().enterRoom(data, null, null);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            SignedInApp.idle(1);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        // setClass swaps only the target component, so roomId, driverKey and the other extras stay
        // as the helper set them.
        started.setClass(RuntimeEnvironment.getApplication(), AlleTorTransparentActivity.class).putExtra("generatorKey", "1601");

        ActivityController<AlleTorTransparentActivity> screen = Robolectric.buildActivity(AlleTorTransparentActivity.class, started).setup();
        SignedInApp.idle(20);
        // The room name from the join answer appears once the screen has idled.
        assertTrue(SignedInApp.shows(screen.get().getWindow().getDecorView(), "Glass room"));
        screen.pause().stop().destroy();
    }
}
