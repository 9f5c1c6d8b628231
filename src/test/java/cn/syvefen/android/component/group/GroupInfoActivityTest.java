/*
 * Tests the group info screen opened by route. The test gives getGroupInfo a canned answer,
 * navigates with groupId 51 and polls until the route has started its screen. It then builds that
 * activity from the started intent, waits until the group name shows, and checks the introduction,
 * the request's groupId and the single manager avatar.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: a group's info page (route /chat/groupInfo) shows the group the server describes: name, introduction, tags and its owner. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    @Test
    public void groupInfoShowsTheGroup() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // One manager with role 1, so exactly one avatar is expected below.
        LocalApi.answer("/message/getGroupInfo", "{\"groupName\":\"Harbour Lights\",\"groupIntroduction\":\"Evening walks by the sea\","
                + "\"tagList\":[\"walks\"],\"userSize\":\"12\",\"groupCode\":\"8812\","
                + "\"managers\":[{\"userId\":\"u3\",\"role\":1,\"avatarName\":\"a3\"}]}");

        SoulRouter.instance().build("/chat/groupInfo").withString("groupId", "51").navigate();
        Intent open = null;
        // Here the route's start is only seen after idling, so the test polls up to 100 times for
        // the started intent.
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens its screen", open);
        assertEquals(GroupInfoActivity.class.getName(), open.getComponent().getClassName());
        GroupInfoActivity activity = Robolectric.buildActivity(GroupInfoActivity.class, open).setup().get();

        View root = activity.getWindow().getDecorView();
        // Polls until the name shows anywhere under the window's root view.
        SignedInApp.await(() -> SignedInApp.shows(root, "Harbour Lights") ? root : null);
        assertTrue("the introduction shows", SignedInApp.shows(root, "Evening walks by the sea"));
        // The groupId passed to the route as a string reaches the request as groupId=51.
        assertTrue(LocalApi.awaitAsked("/message/getGroupInfo").get(0).contains("groupId=51"));
        ViewGroup managers = activity.findViewById(cn.syvefen.android.component.chat.R.id.manager_container);
        assertEquals("the owner's avatar is listed", 1, managers.getChildCount());
    }
}
