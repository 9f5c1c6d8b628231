/*
 * Opens the room reminders page through the router against a local API that answers its list
 * request, then checks what the page shows and which pages it asks for. Each test signs the app
 * in, runs the router setup, navigates, and builds the page from the start intent that Robolectric
 * recorded. The second test fails a next-page load and checks that the retry asks for the same
 * page again. The finally runs the page through pause, stop and destroy.
 */
package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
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

        // Under Robolectric, navigate() only records the start request. The page is then built
        // from that intent so it gets the route's extras.
        SoulRouter.instance().build("/chatroom/chatRoomRemindList").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatRoomRemindListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ChatRoomRemindListActivity> page = Robolectric.buildActivity(ChatRoomRemindListActivity.class, open).setup();
        try {
            View root = page.get().getWindow().getDecorView();
            // Waits until the room from the answer above appears, which shows the list was filled
            // from the response.
            SignedInApp.await(() -> SignedInApp.shows(root, "Dawn reading club") ? true : null);
            assertTrue("title", SignedInApp.shows(root, "预约开聊提醒"));
            String asked = LocalApi.awaitAsked("/chatroom/create/list").get(0);
            // The first request asks for page 1 with 30 rooms per page.
            assertTrue(asked, asked.contains("pageIndex=1") && asked.contains("pageSize=30"));
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void failedNextPageIsAskedAgain() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        StringBuilder rooms = new StringBuilder();
        // Builds exactly 30 rooms, one full page at pageSize=30, with ids r451 to r4530 and topics
        // Reading club 1 to 30.
        for (int i = 1; i <= 30; i++) {
            rooms.append(i > 1 ? "," : "").append("{\"id\":\"r45").append(i).append("\",\"topic\":\"Reading club ").append(i).append("\"}");
        }
        LocalApi.answer("/chatroom/create/list", "{\"pageCursor\":\"rc1\",\"roomList\":[" + rooms + "]}");

        SoulRouter.instance().build("/chatroom/chatRoomRemindList").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<ChatRoomRemindListActivity> page = Robolectric.buildActivity(ChatRoomRemindListActivity.class, open).setup();
        try {
            View root = page.get().getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shows(root, "Reading club 1") ? true : null);
            RecyclerView list = root.findViewById(cn.syvefen.cpnt_welnelor.R.id.recyclerView);
            // The adapter's load-more module is driven by hand below, not by scrolling.
            BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule();

            // From here the list endpoint answers with status 500 and body busy, so the next-page
            // load fails.
            LocalApi.refuse("/chatroom/create/list", 500, "busy");
            more.loadMoreToLoading();
            String failed = LocalApi.awaitAsked("/chatroom/create/list").get(0);
            // The test waits for the Fail state before answering again, so the retry is a fresh
            // request and not the failing one.
            SignedInApp.await(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail ? true : null);
            LocalApi.answer("/chatroom/create/list", "{\"pageCursor\":\"rc2\",\"roomList\":[{\"id\":\"r4531\",\"topic\":\"Reading club 31\"}]}");
            // The retry is triggered by hand after the endpoint is set to answer again with room
            // 31.
            more.loadMoreToLoading();
            String retried = LocalApi.awaitAsked("/chatroom/create/list").get(0);

            assertTrue(failed, failed.contains("pageIndex=2"));
            // A failed load must not move the page counter on: the retry asks for page 2 again,
            // not page 3.
            assertTrue("the failed page is asked again: " + retried, retried.contains("pageIndex=2"));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
