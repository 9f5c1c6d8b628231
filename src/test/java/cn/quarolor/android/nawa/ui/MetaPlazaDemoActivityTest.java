/*
 * Opens /meta/plaza with a null home reply and a one-friend list. After the friends request is
 * made, the friends view must be hidden; pressing the second-scene button must show it and bring
 * the third indicator to full opacity.
 */
package cn.quarolor.android.nawa.ui;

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
import cn.syvefen.lib.sensetime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A14: the plaza page (/meta/plaza) loads the user's plaza friends and a swipe to the right shows the friends' scene. */
@RunWith(RobolectricTestRunner.class)
public class MetaPlazaDemoActivityTest {

    @Test
    public void plazaLoadsFriendsAndShowsTheSecondScene() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The home reply is the JSON literal null, so the page opens without home data.
        LocalApi.answer("/meta/plaza/home", "null");
        // One plaza friend is enough to fill the friends list.
        LocalApi.answer("/meta/plaza/friends", "{\"friendsMetaList\":[{\"userIdEcpt\":\"plazaFriend5\"}]}");

        SoulRouter.instance().build("/meta/plaza").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MetaPlazaDemoActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MetaPlazaDemoActivity> controller = Robolectric.buildActivity(MetaPlazaDemoActivity.class, open).setup();
        try {
            MetaPlazaDemoActivity activity = controller.get();
            // The wait ends once the friends endpoint has been requested, not when its reply has
            // been handled.
            SignedInApp.await(() -> LocalApi.asked("/meta/plaza/friends").isEmpty() ? null : true);
            View friends = activity.findViewById(R.id.llFriendView);
            // The friends view is not shown on the first scene.
            assertFalse(friends.isShown());

            activity.findViewById(R.id.btnSecondScene).performClick();
            SignedInApp.idle(2);
            assertTrue("friends' scene shown", friends.isShown());
            // The delta of 0 requires the indicator's alpha to be exactly 1.
            assertEquals(1f, activity.findViewById(R.id.vIndicate3).getAlpha(), 0f);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
