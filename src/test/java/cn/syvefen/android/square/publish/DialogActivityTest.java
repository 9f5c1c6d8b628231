/*
 * Routes to /dialog/dialogActivity with type 1 and a post id, checks that the captured intent
 * targets DialogActivity, and builds the activity from it. The test then taps the mutual-follow
 * option and polls the local API until a /post/coauthorPriv request arrives, checking that it
 * carries the post id and type 3. The local API is stubbed to answer that path with "true".
 */
package cn.syvefen.android.square.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A07: after an audio post, the publish service's dialog sets who may co-create over the voice. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void choiceSetsThePostsCoauthorRight() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/post/coauthorPriv", "true");

        SoulRouter.instance().build("/dialog/dialogActivity").withInt("type", 1).withLong("postId", 71414L).navigate();
        // Robolectric records started activities instead of launching them, so the router's intent
        // is captured here and the activity is built from it by hand.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, open).setup();
        try {
            DialogActivity activity = controller.get();
            // The mutual-follow option label must be on screen before the tap.
            assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "允许相互关注的人"));
            activity.findViewById(R.id.tvPrivMutual).performClick();
            // Polls for up to 100 idle rounds until the request has been recorded.
            for (int i = 0; i < 100 && LocalApi.asked("/post/coauthorPriv").isEmpty(); i++) {
                SignedInApp.idle(1);
            }
            List<String> asked = LocalApi.asked("/post/coauthorPriv");
            assertEquals(1, asked.size());
            // The route passed type 1, but tapping tvPrivMutual sends type=3, together with the
            // route's postId 71414.
            assertTrue(asked.get(0), asked.get(0).contains("postId=71414") && asked.get(0).contains("type=3"));
        } finally {
            // Runs the activity through pause, stop and destroy even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
