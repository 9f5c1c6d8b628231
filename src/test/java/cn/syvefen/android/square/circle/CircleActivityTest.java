/*
 * Opens a circle's page through the router and checks what it shows from the canned replies: the
 * circle's name from the info reply, its recommended card, and its post. It also checks that the
 * posts request names the circle. It then taps join and checks that the join request carries the
 * circle id with join set to true.
 */
package cn.syvefen.android.square.circle;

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
import cn.syvefen.android.square.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A08: a circle's page (/square/circle?circleId=) shows the circle, its cards and posts; joining it is sent. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    @Test
    public void circleShowsItsPostsAndJoins() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The info reply sets followed to false, so the page starts in the not-joined state that
        // the join tap below changes.
        LocalApi.answer("/circle/info", "{\"circle\":{\"circleId\":90711,\"name\":\"Moon circle 907\",\"iconUrl\":\"\","
                + "\"followersNumStr\":\"12 members\",\"followed\":false,\"unread\":false},\"description\":\"night talk\","
                + "\"recCards\":[{\"id\":1,\"title\":\"Moon party 907\",\"cardType\":0,\"memberNum\":5}]}");
        // A single post with hasMore false, so the list has one page to show.
        LocalApi.answer("/circle/posts/recommend", "{\"hasMore\":false,\"posts\":[{\"id\":90712,\"type\":\"TEXT\","
                + "\"content\":\"circle post 90712\",\"authorIdEcpt\":\"a907\",\"createTime\":1700000000000}]}");
        LocalApi.answer("/circle/join", "{}");

        // Here the started intent is read right after navigate, with no polling loop. The activity
        // is also made visible, not only set up.
        SoulRouter.instance().build("/square/circle?circleId=90711").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<CircleActivity> controller = Robolectric.buildActivity(CircleActivity.class, open).setup().visible();
        try {
            View root = controller.get().getWindow().getDecorView();
            // The post and the circle name are each awaited. The card title is asserted directly
            // afterwards, and the posts request must carry circleId=90711.
            SignedInApp.await(() -> SignedInApp.shownText(root, "circle post 90712"));
            SignedInApp.await(() -> SignedInApp.shownText(root, "Moon circle 907"));
            assertTrue(SignedInApp.shows(root, "Moon party 907"));
            assertTrue(LocalApi.awaitAsked("/circle/posts/recommend").get(0).contains("circleId=90711"));

            // After the tap, the join button's label is awaited and the join request body is
            // checked for the JSON fields circleId 90711 and join true.
            root.findViewById(R.id.tvJoin).performClick();
            SignedInApp.await(() -> SignedInApp.shownText(root, "已加入"));
            String join = LocalApi.awaitAsked("/circle/join").get(0);
            assertTrue(join, join.contains("\"circleId\":90711") && join.contains("\"join\":true"));
        } finally {
            // Teardown runs in finally, so the activity is closed even when a wait or an assertion
            // fails.
            controller.pause().stop().destroy();
        }
    }
}
