/*
 * Checks that the follows page, opened through the router with initIdx 0, shows the users the
 * server returns and asks for follow type 1. The shared SignedInApp and LocalApi helpers give a
 * signed-in app and a local API that answers /user/follow/getList with one user. The app is idled
 * until an activity start is recorded. The page is built from that intent, and its window is
 * polled until the user's signature appears.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/** A16: my follows page (route /user/FollowActivity) opens on its first list (close friends) with the users the server returns. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    @Test
    public void followPageListsServerUsers() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/follow/getList",
                "{\"userList\":[{\"userIdEcpt\":\"u5\",\"signature\":\"Mia\",\"followState\":2}],\"pageCursor\":\"-1\"}");

        SoulRouter.instance().build("/user/FollowActivity").withInt("initIdx", 0).navigate();
        // The start may only be recorded after some idling, so up to 100 idle steps are tried
        // before the null check fails.
        Intent open = null;
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens its screen", open);
        assertEquals(FollowActivity.class.getName(), open.getComponent().getClassName());
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class, open).setup().get();

        View root = activity.getWindow().getDecorView();
        // Waits up to 50 idle steps for the list to show the signature from the canned answer.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Mia"); i++) SignedInApp.idle(1);
        assertTrue("the user from the server is listed", SignedInApp.shows(root, "Mia"));
        boolean closeFriendsAsked = false;
        // Any one recorded query is enough; the |= keeps the flag true once a query with
        // followType=1 has been seen.
        for (String asked : LocalApi.awaitAsked("/user/follow/getList")) closeFriendsAsked |= asked.contains("followType=1");
        assertTrue("the first tab asks for list type 1", closeFriendsAsked);
    }
}
