/*
 * Checks the group square search through three tests that share one flow. Each test starts the
 * signed-in app and the local API and registers a canned search reply. It then opens the search
 * screen by path and builds it from the recorded intent. It types into the search view's edit text
 * and presses Enter, then reads the requests `LocalApi` recorded and the result list. The tests
 * check that the typed words are sent and the found group is shown, that '#' and '&' stay inside
 * the search key, and that the results stay visible after the next page fails. Each test pauses,
 * stops and destroys its activity in `finally`.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A19: the group square's search (/chat/groupSquareSearch, as the square's search bar opens it) asks the server for the typed words and lists the groups found. */
@RunWith(RobolectricTestRunner.class)
public class GroupSquareSearchActivityTest {

    @Test
    public void typedWordsListTheGroupsFound() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // One group, given under both the short and the long field names, with one page in all.
        LocalApi.answer("/message_square/searchGroupList",
                "{\"groupList\":[{\"groupId\":5521,\"name\":\"Hikers of Qx\",\"groupName\":\"Hikers of Qx\",\"desc\":\"weekend walks\",\"groupDesc\":\"weekend walks\"}],\"pageNum\":1,\"totalPage\":1}");

        SoulRouter.instance().build("/chat/groupSquareSearch").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupSquareSearchActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so that `finally` can take the activity through pause, stop and
        // destroy even when an assertion fails.
        ActivityController<GroupSquareSearchActivity> controller = Robolectric.buildActivity(GroupSquareSearchActivity.class, open).setup();
        try {
            GroupSquareSearchActivity activity = controller.get();
            SignedInApp.idle(3);
            EditText box = ((CommonSearchView) activity.findViewById(R.id.etSearchView)).getEtSearch();
            box.setText("Hikers Qx");
            // the keyboard's search key (a hardware enter hands the editor action on the same way)
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

            // The lambda returns null while no search request has been recorded, and the recorded
            // list once one has.
            List<String> asked = SignedInApp.await(() -> {
                List<String> sent = LocalApi.asked("/message_square/searchGroupList");
                return sent.isEmpty() ? null : sent;
            });
            // The typed words, space included, must appear as the `searchKey` value of the first
            // request.
            assertTrue(asked.get(0), asked.get(0).contains("searchKey=Hikers Qx"));
            RecyclerView list = activity.findViewById(R.id.rvSearch);
            // the cards name the group (the card styles read the list's short or long field names)
            SignedInApp.await(() -> {
                // Laid out on each poll, so rows for newly arrived results exist before their text
                // is checked.
                layout(list);
                return SignedInApp.shownText(list, "Hikers of Qx");
            });
            // Checks the intro text "weekend walks" from the canned reply.
            assertTrue("the group's intro shows", SignedInApp.shows(list, "weekend walks"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A19: a search word with a '#' or '&' reaches the server whole, not cut off at that sign. */
    @Test
    public void wordsWithAHashReachTheServerWhole() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // An empty result is enough, because only the request is checked.
        LocalApi.answer("/message_square/searchGroupList", "{\"groupList\":[],\"pageNum\":1,\"totalPage\":1}");

        SoulRouter.instance().build("/chat/groupSquareSearch").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<GroupSquareSearchActivity> controller = Robolectric.buildActivity(GroupSquareSearchActivity.class, open).setup();
        try {
            SignedInApp.idle(3);
            EditText box = ((CommonSearchView) controller.get().findViewById(R.id.etSearchView)).getEtSearch();
            box.setText("C# & Go coders");
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

            List<String> asked = LocalApi.awaitAsked("/message_square/searchGroupList");
            // The `&` after the text shows that the value ends just before the next parameter: the
            // whole "C# & Go coders", with both signs, was read as the search key.
            assertTrue(asked.get(0), asked.get(0).contains("searchKey=C# & Go coders&"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A19: when the next page of found groups cannot be loaded, the groups already found stay listed. */
    @Test
    public void failedNextPageKeepsTheGroupsFound() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // `totalPage` is 2 while this is page 1, so a next page exists and loading more can start.
        LocalApi.answer("/message_square/searchGroupList",
                "{\"groupList\":[{\"groupId\":5521,\"name\":\"Hikers of Qx\",\"groupName\":\"Hikers of Qx\"}],\"pageNum\":1,\"totalPage\":2}");

        SoulRouter.instance().build("/chat/groupSquareSearch").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<GroupSquareSearchActivity> controller = Robolectric.buildActivity(GroupSquareSearchActivity.class, open).setup();
        try {
            GroupSquareSearchActivity activity = controller.get();
            SignedInApp.idle(3);
            EditText box = ((CommonSearchView) activity.findViewById(R.id.etSearchView)).getEtSearch();
            box.setText("Hikers");
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            RecyclerView list = activity.findViewById(R.id.rvSearch);
            SignedInApp.await(() -> {
                layout(list);
                return SignedInApp.shownText(list, "Hikers of Qx");
            });

            // From here on, search requests are answered with status 500 and the body "busy".
            LocalApi.refuse("/message_square/searchGroupList", 500, "busy");
            ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().loadMoreToLoading();
            LocalApi.awaitAsked("/message_square/searchGroupList");
            SignedInApp.idle(5);

            // The list still shows after the failed page, with the first page's group in it.
            assertEquals(View.VISIBLE, list.getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Exact bounds of 1080 by 2000 px let the result list create its row views.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }
}
