/*
 * Checks the my-groups page against one canned answer for /message/gmUser/userRelationGroup,
 * holding two groups and the role totals. The page is opened through the router and built with an
 * ActivityController, kept so it can be torn down in finally. The test waits until both tab
 * headings carry their counts and reads the second row of the main list. It checks that some
 * request asked for role 1 on page 1 with size 50. It then types into the search view and reads
 * the search adapter's data.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.syvefen.android.chat.bean.FollowGroupModel;
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter;
import java.util.List;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A19: my groups (/user/MyGroupActivity): the groups I created, the count of each role on its tab, the rows, and a search among them. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {

    @Test
    public void myGroupsListWithRoleCountsAndSearch() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // masterTotal 2 and commonTotal 5 are the numbers the tab headings must show; managerTotal
        // 0 is not checked.
        LocalApi.answer("/message/gmUser/userRelationGroup", "{\"curPageNum\":1,\"hasNext\":false,\"masterTotal\":2,\"managerTotal\":0,"
                + "\"commonTotal\":5,\"followGroupModels\":[{\"id\":1,\"groupId\":8801,\"groupName\":\"Kite makers\"},"
                + "{\"id\":2,\"groupId\":8802,\"groupName\":\"Tea garden\"}]}");

        SoulRouter.instance().build("/user/MyGroupActivity").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MyGroupActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MyGroupActivity> page = Robolectric.buildActivity(MyGroupActivity.class, open).setup();
        try {
            View root = page.get().getWindow().getDecorView();
            // the counts head the tabs (each tab's page asks for its own role, answered in any order)
            SignedInApp.await(() -> SignedInApp.shows(root, "2\n我创建的") && SignedInApp.shows(root, "5\n我加入的") ? true : null);
            assertTrue(SignedInApp.shows(root, "5\n我加入的"));
            // the tab's rows show the groups, as the activity lays its list out
            RecyclerView rows = page.get().findViewById(R.id.list);
            // The holder at position 1 stays null until that row is laid out, so the lambda
            // returns null until then; position 1 is the second group in the answer, Tea garden.
            TextView second = SignedInApp.await(() -> {
                RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
                return row == null ? null : (TextView) row.itemView.findViewById(R.id.name);
            });
            assertEquals("Tea garden", second.getText().toString());
            List<String> asked = LocalApi.awaitAsked("/message/gmUser/userRelationGroup");
            // The failure message prints every recorded query; only one of them needs to match all
            // three parameters.
            assertTrue(asked.toString(), asked.stream().anyMatch(q -> q.contains("pageNo=1") && q.contains("role=1") && q.contains("pageSize=50")));

            // searching lists the matching group of the tab on show
            CommonSearchView search = page.get().findViewById(R.id.v_search);
            // Kite is part of only the first group's name, so exactly one result is expected.
            search.getEtSearch().setText("Kite");
            SignedInApp.idle(1);
            RecyclerView results = page.get().findViewById(R.id.group_list);
            // Results are read from the search adapter's data rather than from its views, so no
            // layout is needed.
            List<FollowGroupModel> found = ((FollowGroupAdapter) results.getAdapter()).getDataList();
            assertEquals(1, found.size());
            assertEquals("Kite makers", found.get(0).getGroupName());
        } finally {
            // Pausing, stopping and destroying in finally ends the page's lifecycle even when an
            // assertion fails.
            page.pause().stop().destroy();
        }
    }
}
