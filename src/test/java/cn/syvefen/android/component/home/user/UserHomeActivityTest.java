/*
 * Opens another user's homepage straight from an Intent carrying that user's id and the "FOLLOW"
 * source. The local API stub answers the posts, user info and metrics paths. The first test only
 * checks that the page stays open and asks for that user's posts. The second checks that the
 * header shows the stubbed name and follower count and a "礼物" label. The second test also calls
 * SignedInApp.recordsActivities before the activity is built, so the header can find the page it
 * binds to.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A29: another user's homepage, opened with the user's id, asks the server for that user's posts. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    @Test
    public void homepageLoadsThatUsersPosts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // An empty post list is enough here; the test checks the request, not the rendered posts.
        LocalApi.answer("/v5/post/homepage", "{\"postList\":[]}");

        Intent open = new Intent(app, UserHomeActivity.class)
                .putExtra(UserHomeActivity.KEY_USER_ID_ECPT, "u3").putExtra(UserHomeActivity.KEY_SOURCE, "FOLLOW");
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, open).setup().get();
        // Polls up to 50 idle rounds until a posts request is recorded, so the reads below need no
        // waiting.
        for (int i = 0; i < 50 && LocalApi.asked("/v5/post/homepage").isEmpty(); i++) SignedInApp.idle(1);

        assertFalse("the page stays open", activity.isFinishing());
        assertFalse("the posts are asked for", LocalApi.asked("/v5/post/homepage").isEmpty());
        String asked = LocalApi.asked("/v5/post/homepage").get(0);
        // The request text only has to contain the id "u3" somewhere, not as a named parameter.
        assertTrue(asked, asked.contains("u3"));
    }

    @Test
    public void homepageShowsThatUsersNameAndCounts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/v5/post/homepage", "{\"postList\":[]}");
        LocalApi.answer("/v2/user/info", "{\"userIdEcpt\":\"u3\",\"signature\":\"Rowan Pike\"}");
        // The follower count 345 is asserted below; followNum 12 and giftValue 67 are not checked.
        LocalApi.answer("/user/homepage/metrics", "{\"followNum\":12,\"beFollowNum\":345,\"giftValue\":67}");
        // the header binds to the top activity, recorded by the lifecycle callbacks (registered for this app too)
        SignedInApp.recordsActivities(app);

        Intent open = new Intent(app, UserHomeActivity.class)
                .putExtra(UserHomeActivity.KEY_USER_ID_ECPT, "u3").putExtra(UserHomeActivity.KEY_SOURCE, "FOLLOW");
        // The activity is built after the stubs and the recorder, so its first requests already
        // meet answers.
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, open).setup().get();

        View page = activity.getWindow().getDecorView();
        assertNotNull("the user's name shows", SignedInApp.await(() -> SignedInApp.shownText(page, "Rowan Pike")));
        assertNotNull("that user's followers show", SignedInApp.await(() -> SignedInApp.shownText(page, "345")));
        // Only the "礼物" label is checked, without await. This relies on the header already being
        // drawn by the time the two awaits above return.
        assertNotNull("the header counts that user's gifts, not who saw me", SignedInApp.shownText(page, "礼物"));
    }
}
