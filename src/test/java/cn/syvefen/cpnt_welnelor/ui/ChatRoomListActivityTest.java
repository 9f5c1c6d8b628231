package cn.syvefen.cpnt_welnelor.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A20: the party hall (/chat/chatRoomList) opens on "全部": the server's room classes become its tabs, and the first class's rooms are listed. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest {

    @Test
    public void hallListsTheRoomsOfTheFirstClass() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/chatroom/classify/tag", "{\"res\":[{\"id\":2201,\"classifyName\":\"Night chat\"},{\"id\":2202,\"classifyName\":\"Sing\"}]}");
        LocalApi.answer("/chatroom/list", "{\"pageCursor\":\"c1\",\"roomList\":[{\"id\":\"r2201\",\"topic\":\"Moonlight chorus\"}]}");

        ActivityController<ChatRoomListActivity> hall = Robolectric.buildActivity(ChatRoomListActivity.class, new Intent(app, ChatRoomListActivity.class)).setup();
        View root = hall.get().getWindow().getDecorView();
        SignedInApp.await(() -> SignedInApp.shows(root, "Moonlight chorus") ? true : null);

        assertTrue(SignedInApp.shows(root, "Night chat"));
        assertTrue(LocalApi.awaitAsked("/chatroom/list").get(0).contains("roomClassifyCode=2201"));
        hall.pause().stop().destroy();
    }
}
