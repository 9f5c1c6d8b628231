/*
 * Opens the list of users hidden from a post, through the router, with the post id, author id and
 * an access type. It checks that the single user from the canned reply is shown, and that the
 * request asks for page 1 of that post.
 */
package cn.syvefen.android.square.post;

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

/** A06: who cannot see my post (route /post/invisibleMemberList): the first page of that post's hidden-from users is asked for and listed. */
@RunWith(RobolectricTestRunner.class)
public class PostInVisibleMemberActivityTest {

    @Test
    public void hiddenFromUsersAreListed() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // One hidden-from user, shown by its signature.
        LocalApi.answer("/post/accessUser", "{\"userList\":[{\"userIdEcpt\":\"h881\",\"signature\":\"Quiet Quinn\"}]}");

        // accessType 2 and authorId u7 go with post 8801 as the route's extras.
        SoulRouter.instance().build("/post/invisibleMemberList").withLong("postId", 8801L)
                .withString("authorId", "u7").withInt("accessType", 2).navigate();
        // Polls up to 50 idle steps for the started intent and checks that it targets
        // PostInVisibleMemberActivity.
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens its screen", open);
        assertEquals(PostInVisibleMemberActivity.class.getName(), open.getComponent().getClassName());
        PostInVisibleMemberActivity screen = Robolectric.buildActivity(PostInVisibleMemberActivity.class, open).setup().get();

        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Quiet Quinn"); i++) SignedInApp.idle(1);
        assertTrue("the user from the server is listed", SignedInApp.shows(root, "Quiet Quinn"));
        // The post id is sent as groupId=8801, together with page=1 for the first page.
        String asked = LocalApi.awaitAsked("/post/accessUser").get(0);
        assertTrue(asked, asked.contains("page=1") && asked.contains("groupId=8801"));
    }
}
