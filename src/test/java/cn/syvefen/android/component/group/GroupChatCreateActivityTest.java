/*
 * Two Robolectric tests on creating a group, both reached through the "/im/GroupCreateActivity"
 * route. The route makes a group-limit request before starting the page, so each test polls for
 * the started intent. The first test lists two followed users, picks both and completes. It
 * expects one create request with both ids, the new group's chat opened with id 501, and the
 * create page finishing. The second answers the limit request with null and expects exactly one
 * limit request and the page still opening. rowNamed lays the member list out and finds a row by
 * name.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: creating a group from the people one follows: two are picked, the group is created and its chat opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatCreateActivityTest {

    @Test
    public void pickedFriendsFormNewGroup() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/message/getGroupConfigLimit", "{\"limitSize\":14}");
        LocalApi.answer("/user/follow/getList", "{\"pageCursor\":\"\",\"userList\":["
                + "{\"userIdEcpt\":\"f1\",\"avatarName\":\"a\",\"signature\":\"Ash\"},"
                + "{\"userIdEcpt\":\"f2\",\"avatarName\":\"b\",\"signature\":\"Elm\"}]}");
        // The new groupId comes back as the string "501", while the chat intent is later checked
        // for the long 501.
        LocalApi.answer("/message/createGroupMessageV2", "{\"success\":true,\"groupId\":\"501\"}");

        SoulRouter.instance().build("/im/GroupCreateActivity").navigate();
        Intent open = null;
        // The page starts only after the limit check, so the started intent is polled for up to
        // 100 idle steps rather than read once.
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route passes its limit check", open);
        assertEquals(GroupChatCreateActivity.class.getName(), open.getComponent().getClassName());
        GroupChatCreateActivity activity = Robolectric.buildActivity(GroupChatCreateActivity.class, open).setup().get();

        View ash = null;
        View elm = null;
        // Both rows are searched again each step until both are found or 100 steps pass.
        for (int i = 0; i < 100 && (ash == null || elm == null); i++) {
            SignedInApp.idle(1);
            ash = rowNamed(activity, "Ash");
            elm = rowNamed(activity, "Elm");
        }
        assertNotNull("Ash is listed", ash);
        assertNotNull("Elm is listed", elm);
        // Each tap selects one user, and two selections must enable the complete button.
        ash.performClick();
        elm.performClick();
        SignedInApp.idle(1);
        TextView complete = activity.findViewById(R.id.tvComplete);
        assertTrue(complete.isEnabled());

        complete.performClick();
        List<String> created = LocalApi.asked("/message/createGroupMessageV2");
        for (int i = 0; i < 100 && created.isEmpty(); i++) {
            SignedInApp.idle(1);
            created = LocalApi.asked("/message/createGroupMessageV2");
        }
        assertEquals(1, created.size());
        // The ids are joined with a comma after each one, so two picks give "f1,f2," with a
        // trailing comma.
        assertTrue(created.get(0), created.get(0).contains("userIdEcpts=f1,f2,"));
        Intent chat = null;
        // The chat start is a second started intent, polled the same way after the create reply
        // arrives.
        for (int i = 0; i < 100 && chat == null; i++) {
            SignedInApp.idle(1);
            chat = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the new group's chat opens", chat);
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(501L, chat.getLongExtra("groupID", 0));
        assertTrue(activity.isFinishing());
        // Clears the global driver so the next test does not reuse this one.
        GroupChatGlobalDriver.Companion.setInstance(null);
    }

    /** The limit answer carries no limits: the page still opens, with the built-in limits. */
    @Test
    public void createPageOpensWhenLimitAnswerIsEmpty() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The limit reply body is JSON null rather than an object holding limits.
        LocalApi.answer("/message/getGroupConfigLimit", "null");
        // A fresh global driver is built before navigating, so no state from an earlier test
        // carries into this route.
        GroupChatGlobalDriver.Companion.setInstance(null);
        GroupChatGlobalDriver.Companion.getOrCreate();

        SoulRouter.instance().build("/im/GroupCreateActivity").navigate();
        Intent open = null;
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        // The route asks for the limits exactly once, even though the answer holds none.
        assertEquals(1, LocalApi.asked("/message/getGroupConfigLimit").size());
        assertNotNull("the route goes on without limits from the server", open);
        assertEquals(GroupChatCreateActivity.class.getName(), open.getComponent().getClassName());
        GroupChatGlobalDriver.Companion.setInstance(null);
    }

    /**
     * Measures and lays out the list at 1080 by 4000 so its rows exist, then returns the first row
     * whose signature name contains the name, or null. Using contains means extra text around the
     * name still matches.
     */
    private static View rowNamed(GroupChatCreateActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_member);
        if (list == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_signature_name);
            if (text != null && text.getText().toString().contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
