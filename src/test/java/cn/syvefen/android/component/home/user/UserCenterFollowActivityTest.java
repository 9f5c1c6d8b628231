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

/** A16: someone's follow list (route /home/UserCenterFollowActivity) lists whom they follow, asked for that user. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFollowActivityTest {

    @Test
    public void followListShowsWhomTheUserFollows() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/follow/getList",
                "{\"userList\":[{\"userIdEcpt\":\"u3\",\"signature\":\"Lily\",\"followState\":1}],\"pageCursor\":\"-1\"}");

        SoulRouter.instance().build("/home/UserCenterFollowActivity")
                .withString("targetIdEcpt", "u9").withBoolean("isMe", false).navigate();
        Intent open = null;
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens its screen", open);
        assertEquals(UserCenterFollowActivity.class.getName(), open.getComponent().getClassName());
        UserCenterFollowActivity activity = Robolectric.buildActivity(UserCenterFollowActivity.class, open).setup().get();

        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Lily"); i++) SignedInApp.idle(1);
        assertTrue("the followed user is listed", SignedInApp.shows(root, "Lily"));
        String asked = LocalApi.awaitAsked("/user/follow/getList").get(0);
        assertTrue(asked, asked.contains("targetIdEcpt=u9"));
    }
}
