/*
 * Checks that a group owner can make an ordinary member a manager. Canned replies from `LocalApi`
 * give a two-member list and accept the setup call. A fresh `GroupChatDriver` for group 77 is
 * given the group, my role 1, and an empty manager set. The test waits for the member list, lays
 * it out, taps the only row and confirms. It then waits until the setup request is recorded and
 * the activity is finishing, and checks the request, the manager map and the finish. The driver
 * singleton is cleared before and after, so no group state passes between tests.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.cg.bean.GroupManagerInfos;
import cn.syvefen.android.component.cg.bean.MyInfoInGroup;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: the owner picks an ordinary member as manager; the server is asked and the new manager is kept. */
@RunWith(RobolectricTestRunner.class)
public class GroupOperateManagerActivityTest {

    @Test
    public void ownerAppointsMemberAsManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        LocalApi.start(app);
        // Two members of group 77: user 31 with role 3 and user 32 with role 1, the same role
        // given to me below, so only user 31 should be offered.
        LocalApi.answer("/message/getGroupUserList", "{\"data\":{\"state\":1,\"pageNum\":1,\"hasMore\":false,"
                + "\"userList\":[{\"userId\":31,\"userIdEcpt\":\"e31\",\"groupId\":77,\"role\":3,\"signature\":\"Lark\"},"
                + "{\"userId\":32,\"userIdEcpt\":\"e32\",\"groupId\":77,\"role\":1,\"signature\":\"Owl\"}]}}");
        LocalApi.answer("/message/manager/setupManager", "{\"result\":true}");
        // Clears any driver left by another test, so `getOrCreate("77")` builds a new one holding
        // only what is provided here.
        GroupChatDriver.Companion.setInstance(null);
        try {
            ImGroupBean group = new ImGroupBean();
            group.groupId = 77;
            // Keyed by the group id as a string, the same 77 later passed as the `GROUP_ID` extra.
            GroupChatDriver driver = GroupChatDriver.Companion.getOrCreate("77");
            driver.provide(group);
            MyInfoInGroup me = new MyInfoInGroup();
            me.setRole(1);
            driver.provide(me);
            GroupManagerInfos managers = new GroupManagerInfos();
            // Kept in a local variable so that the assertion at the end can read the map the
            // activity fills; it starts empty.
            driver.provide(managers);

            // a finger on the screen: no view takes focus by itself (the search box would open search)
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            Intent intent = new Intent(app, GroupOperateManagerActivity.class)
                    .putExtra("GROUP_ID", 77L).putExtra("OPERATE_TYPE", -2L);
            GroupOperateManagerActivity activity =
                    Robolectric.buildActivity(GroupOperateManagerActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_member);
            // Polls up to 300 times at 20 ms until the adapter exists and holds at least one row.
            for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 1); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // A RecyclerView creates no child views until it is laid out, so `getChildAt(0)` below
            // needs this call.
            list.layout(0, 0, 1080, 1920);
            // only ordinary members can be picked: the owner is not listed
            assertEquals(1, list.getAdapter().getItemCount());

            // The one row is user 31, the role-3 member.
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.tv_confirm).performClick();
            List<String> asked = LocalApi.asked("/message/manager/setupManager");
            // Re-reads the recorded requests on each pass and stops once one exists and the
            // activity is finishing.
            for (int i = 0; i < 300 && (asked.isEmpty() || !activity.isFinishing()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                asked = LocalApi.asked("/message/manager/setupManager");
            }
            // The encrypted id is computed with the same `UserSession` helper, so the check does
            // not depend on what the encrypted value is; the list itself is the failure message.
            assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("targetUserIdEcpts=" + UserSession.encryptUserIdValue("31"))
                    && asked.get(0).contains("optCode=1"));
            assertEquals(1, managers.getManagerMap().size());
            assertTrue(activity.isFinishing());
        } finally {
            GroupChatDriver.Companion.setInstance(null);
        }
    }
}
