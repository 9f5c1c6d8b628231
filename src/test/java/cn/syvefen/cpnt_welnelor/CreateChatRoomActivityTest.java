package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A20: creating a party room: with my last class and background preset, a typed name is checked and the room is created with it. */
@RunWith(RobolectricTestRunner.class)
public class CreateChatRoomActivityTest {

    @Test
    public void namedRoomIsCreated() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LocalApi.start(app);
        LocalApi.answer("/chatroom/loadRoomHistoryConfig", "{\"lastClassifyCode\":1,\"lastBackgroundId\":2301,\"historyNames\":[]}");
        LocalApi.answer("/chatroom/classify/tag", "{\"res\":[{\"id\":1,\"classifyName\":\"Chat\"},{\"id\":2,\"classifyName\":\"Sing\"}]}");
        LocalApi.answer("/chatroom/name/random", "{}");
        LocalApi.answer("/chatroom/roomBasicConfig", "{\"backgroundClassifyList\":[{\"id\":1,\"name\":\"Basic\","
                + "\"backgroundList\":[{\"id\":2301,\"backgroundId\":2301,\"name\":\"Sea\"}]}]}");
        LocalApi.answer("/chatroom/topic/validate", "true");
        LocalApi.answer("/chatroom/createChatRoom", "{}");

        ActivityController<CreateChatRoomActivity> page = Robolectric.buildActivity(CreateChatRoomActivity.class, new Intent(app, CreateChatRoomActivity.class)).setup();
        SignedInApp.await(() -> LocalApi.asked("/chatroom/roomBasicConfig").isEmpty() ? null : true);
        SignedInApp.idle(3);
        ((EditText) page.get().findViewById(R.id.et_room_name)).setText("Rainy jazz");
        assertTrue("a named room with class and background may be created", page.get().findViewById(R.id.tv_confirm).isEnabled());
        page.get().findViewById(R.id.tv_confirm).performClick();

        String created = SignedInApp.await(() -> LocalApi.asked("/chatroom/createChatRoom").isEmpty() ? null : LocalApi.asked("/chatroom/createChatRoom").get(0));
        assertTrue(LocalApi.awaitAsked("/chatroom/topic/validate").get(0).contains("roomName=Rainy jazz"));
        assertTrue(created, created.contains("roomName=Rainy jazz") && created.contains("classifyId=1") && created.contains("backgroundId=2301"));
        page.pause().stop().destroy();
    }
}
