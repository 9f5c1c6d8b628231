package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A19: the group search (/chat/groupSquareSearch) sends the typed key and lists the groups found; a refusal is shown. */
@RunWith(RobolectricTestRunner.class)
public class GroupSquareSearchActivityTest {

    @Test
    public void typedKeyListsFoundGroups() throws Exception {
        LocalApi.start(start());
        LocalApi.answer("/message_square/searchGroupList",
                "{\"pageNum\":1,\"totalPage\":1,\"groupList\":[{\"groupId\":91501,\"groupName\":\"Chess Club 915\",\"memberCount\":3}]}");
        ActivityController<GroupSquareSearchActivity> controller = search("Chess915");
        try {
            RecyclerView rows = controller.get().findViewById(R.id.rvSearch);
            SignedInApp.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 ? true : null);
            String asked = LocalApi.asked("/message_square/searchGroupList").get(0);
            assertTrue(asked, asked.contains("searchKey=Chess915") && asked.contains("pageNum=1"));
            assertTrue("the list is shown", rows.isShown());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A refused search shows the server's words and no list. */
    @Test
    public void refusedSearchShowsServerMessage() throws Exception {
        LocalApi.start(start());
        LocalApi.refuse("/message_square/searchGroupList", 10002, "search is resting 915");
        ActivityController<GroupSquareSearchActivity> controller = search("Chess916");
        try {
            SignedInApp.await(() -> "search is resting 915".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertFalse(controller.get().findViewById(R.id.rvSearch).isShown());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static Application start() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        return app;
    }

    /** Opens the search the way the group square does and searches key from the keyboard. */
    private static ActivityController<GroupSquareSearchActivity> search(String key) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SoulRouter.instance().build("/chat/groupSquareSearch").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupSquareSearchActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GroupSquareSearchActivity> controller = Robolectric.buildActivity(GroupSquareSearchActivity.class, open).setup();
        SignedInApp.idle(2);
        EditText input = ((CommonSearchView) controller.get().findViewById(R.id.etSearchView)).getEtSearch();
        input.setText(key);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return controller;
    }
}
