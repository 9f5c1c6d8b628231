/*
 * Checks that routing to /square/schoolCircle with a collegeId opens SchoolBarActivity. It then
 * checks that the screen shows the post LocalApi serves for /square/posts and asks for it with
 * that college and the school type. The canned answer is registered before navigation, so it is
 * already in place when the screen makes its first request.
 */
package cn.syvefen.android.component.square.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A05: a college's circle (/square/schoolCircle) is the school feed of that college alone. */
@RunWith(RobolectricTestRunner.class)
public class SchoolBarActivityTest {

    @Test
    public void schoolCircleListsTheCollegesPosts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/square/posts", "{\"hasMore\":false,\"posts\":[{\"id\":90631,\"type\":\"TEXT\","
                + "\"content\":\"campus post 90631\",\"authorIdEcpt\":\"a906\",\"createTime\":1700000000000}]}");

        // collegeId is passed as a string extra, and the request query must then carry
        // collegeId=90633 together with type=school.
        SoulRouter.instance().route("/square/schoolCircle").withString("collegeId", "90633").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SchoolBarActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SchoolBarActivity> controller = Robolectric.buildActivity(SchoolBarActivity.class, open).setup().visible();
        try {
            View root = controller.get().getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shownText(root, "campus post 90631"));
            String asked = LocalApi.awaitAsked("/square/posts").get(0);
            // The recorded request string is the assertion message, so a failure prints the query
            // that was actually sent.
            assertTrue(asked, asked.contains("collegeId=90633") && asked.contains("type=school"));
            // The recommend tab must not be shown on this screen, because it holds the school feed
            // only.
            assertFalse(root.findViewById(R.id.tvTabRecommend).isShown());
        } finally {
            // Tear-down runs in finally, so the activity is paused, stopped and destroyed even
            // when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
