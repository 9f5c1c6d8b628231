package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** A20: the room reminders page (/chatroom/chatRoomRemindList) lists the rooms the server gives for it, 30 a page. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomRemindListActivityTest {

    @Test
    public void remindPageListsTheRooms() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/chatroom/create/list", "{\"pageCursor\":\"rc1\",\"roomList\":[{\"id\":\"r4401\",\"topic\":\"Dawn reading club\"}]}");

        SoulRouter.instance().build("/chatroom/chatRoomRemindList").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatRoomRemindListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ChatRoomRemindListActivity> page = Robolectric.buildActivity(ChatRoomRemindListActivity.class, open).setup();
        try {
            View root = page.get().getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shows(root, "Dawn reading club") ? true : null);
            assertTrue("title", SignedInApp.shows(root, "预约开聊提醒"));
            String asked = LocalApi.awaitAsked("/chatroom/create/list").get(0);
            assertTrue(asked, asked.contains("pageIndex=1") && asked.contains("pageSize=30"));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
