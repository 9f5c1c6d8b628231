package cn.syvefen.cpnt_welnelor.alletor;

import static org.junit.Assert.assertEquals;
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

/** Entering a party room: the enter helper joins room r1 on the server, registers a driver holding the room and opens the room screen on it. */
@RunWith(RobolectricTestRunner.class)
public class AlleTorActivityTest {

    @Test
    public void enteringARoomOpensItsScreen() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r1\",\"joinResult\":true,\"token\":\"t1\","
                + "\"chatRoomModel\":{\"id\":\"r1\",\"roomName\":\"Tea by the lake\",\"creator\":\"9\"}}");
        RoomIntentData data = new RoomIntentData();
        data.setRoomId("r1");

        new AlleTorEnterHelper().enterRoom(data, null, null);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            SignedInApp.idle(1);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(AlleTorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("r1", started.getStringExtra("roomId"));
        assertTrue(LocalApi.asked("/chatroom/joinChatRoom").get(0).contains("roomId=r1"));

        AlleTorDriver driver = AlleTorDriverRegistry.INSTANCE.findDriver(started.getStringExtra("driverKey"));
        assertNotNull(driver);
        assertEquals("Tea by the lake", AlleTorExtKt.getChatRoomModel(driver).getRoomName());

        ActivityController<AlleTorActivity> screen = Robolectric.buildActivity(AlleTorActivity.class, started).setup();
        SignedInApp.idle(5);
        assertEquals("r1", screen.get().getRoomId());
        screen.pause().stop().destroy();
    }
}
