/*
 * Checks that the /post/hotCommentActivity route, given a post id, opens HotCommentActivity. The
 * screen must then show the hot comment that LocalApi serves on that post's path, with both its
 * content and its signature.
 */
package cn.syvefen.android.component.square.post.base.comment;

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

/** A06: a post's hot comments (/post/hotCommentActivity) show the hot comment the server gives for that post. */
@RunWith(RobolectricTestRunner.class)
public class HotCommentActivityTest {

    @Test
    public void showsThePostsHotComment() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The post id 61901 in the answered path matches the postId routed below, so the text can
        // only show if the screen asks about the routed post.
        LocalApi.answer("/posts/61901/comments/hot", "{\"commentId\":71901,\"postId\":61901,\"signature\":\"Juno Reyes\",\"content\":\"Best take on this so far\"}");

        // The route takes postId as a long plus two string extras; key_chatsource is given as an
        // empty string.
        SoulRouter.instance().build("/post/hotCommentActivity").withLong("postId", 61901L)
                .withString("authorIdEcpt", "a61901").withString("key_chatsource", "").navigate();
        Intent open = null;
        // This polls up to 50 rounds, idling before each check, because the started intent need
        // not be queued as soon as navigate returns.
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens the hot comments", open);
        assertEquals(HotCommentActivity.class.getName(), open.getComponent().getClassName());
        HotCommentActivity screen = Robolectric.buildActivity(HotCommentActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // This waits up to 50 rounds for the comment content; the assertions after it report if
        // the content or signature never showed.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Best take on this so far"); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "Best take on this so far"));
        assertTrue(SignedInApp.shows(root, "Juno Reyes"));
    }
}
