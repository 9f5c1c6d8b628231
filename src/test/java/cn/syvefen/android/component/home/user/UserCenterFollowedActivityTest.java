/*
 * Opens another user's fans screen by route with the local API stub answering the list and the
 * follow request. It checks that the fans tab is titled "关注Ta的人" and that the list request for
 * that user carried followType=3. It then follows the listed fan back from the row and waits for
 * the row to read "已关注". The activity is built through an ActivityController, so the finally block
 * can drive it through pause, stop and destroy once the checks end.
 */
package cn.syvefen.android.component.home.user;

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

/** A16: someone's fans (/home/UserCenterFollowedActivity) open on "全部", asked as followers of that user; following a fan back from the list. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFollowedActivityTest {

    @Test
    public void fansOfAUserListAndOneIsFollowedBack() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/follow/getList",
                "{\"userList\":[{\"userIdEcpt\":\"uf32\",\"signature\":\"Marigold\",\"followState\":0}],\"pageCursor\":\"-1\"}");
        // Registered before the screen opens, so the follow-back click further down finds an
        // answer.
        LocalApi.answer("/v2/follow/users", "{}");

        SoulRouter.instance().build("/home/UserCenterFollowedActivity")
                .withString("targetIdEcpt", "uf31").withBoolean("isMe", false).navigate();
        // Polls up to 100 idle rounds for the intent started by navigate().
        Intent open = null;
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(UserCenterFollowedActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<UserCenterFollowedActivity> page = Robolectric.buildActivity(UserCenterFollowedActivity.class, open).setup();
        try {
            View root = page.get().getWindow().getDecorView();
            // The ternary hands await null instead of false while "Marigold" is missing. This
            // gives it the same shape as the awaits elsewhere that return a view or an intent.
            SignedInApp.await(() -> SignedInApp.shows(root, "Marigold") ? true : null);
            assertTrue(SignedInApp.shows(root, "关注Ta的人"));
            String asked = null;
            // More than one list request may be recorded. The loop keeps the last one naming
            // "uf31", and stays null if none does.
            for (String a : LocalApi.awaitAsked("/user/follow/getList")) {
                if (a.contains("targetIdEcpt=uf31")) asked = a;
            }
            // A null asked fails this check, whose message is then the text "null".
            assertTrue(asked, asked != null && asked.contains("followType=3"));

            SignedInApp.shownText(root, "+ 关注").performClick();
            SignedInApp.await(() -> SignedInApp.shows(root, "已关注") ? true : null);
            assertTrue(LocalApi.awaitAsked("/v2/follow/users").stream().anyMatch(a -> a.contains("userIdEcpt=uf32")));
        } finally {
            // Ends the activity's lifecycle whether or not an assertion above failed.
            page.pause().stop().destroy();
        }
    }
}
