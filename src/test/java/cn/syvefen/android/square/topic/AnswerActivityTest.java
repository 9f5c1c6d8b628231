/*
 * Routes to /square/AnswerActivity with the clear-top and new-task flags and builds the captured
 * activity visible. The test waits until the one stubbed answer post is shown, checks the screen's
 * title text, and checks that the post request asked for a page of 20.
 */
package cn.syvefen.android.square.topic;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;

/** A05: a post's answer tag opens the answer square (/square/AnswerActivity, as RingSmileUtils starts it), which lists the answer posts. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    @Test
    public void answerTagOpensTheAnswerPosts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // One post with hasMore false, so a single page fills the list.
        LocalApi.answer("/answerTag/posts", "{\"hasMore\":false,\"posts\":[{\"id\":91503,\"type\":\"TEXT\","
                + "\"content\":\"answer post 91503\",\"authorIdEcpt\":\"a915\",\"createTime\":1700000000000}]}");
        // The flags are carried in the route and land on the captured intent.
        SoulRouter.getInstance().build("/square/AnswerActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        // visible() attaches the window, so the list lays out and its rows can be found by text.
        ActivityController<AnswerActivity> controller = Robolectric.buildActivity(AnswerActivity.class, open).setup().visible();
        try {
            View root = controller.get().getWindow().getDecorView();
            // Waits until the stubbed post content appears, which means the request went out and
            // its answer was bound.
            SignedInApp.await(() -> SignedInApp.shownText(root, "answer post 91503"));
            assertTrue(SignedInApp.shows(root, "答案君"));
            // awaitAsked blocks until the path has at least one request; the first must ask for
            // pageSize=20.
            assertTrue(LocalApi.awaitAsked("/answerTag/posts").get(0).contains("pageSize=20"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
