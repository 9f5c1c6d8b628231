/*
 * Drives the avatar settings page end to end: a canned settings reply is served for its endpoint,
 * the page is opened through the router, and the test waits until the action tab's list is filled
 * before counting its rows. The routed intent is only recorded, not started, so it is read back
 * from the shadow application and handed to a Robolectric controller that runs the page's
 * lifecycle and tears it down by hand.
 */
package cn.quarolor.android.nawa.ui;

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

/** A14: set the avatar's action and background (/avatar/setting): the settings' actions are listed under the action tab. */
@RunWith(RobolectricTestRunner.class)
public class MuAvatarSettingActivityTest {

    /**
     * Canned settings reply. Its actionList has two entries, which is the row count asserted
     * below. It also has one background colour pair.
     */
    private static final String SETTINGS = "{\"paySwitch\":true,\"tagList\":[\"s15\"],"
            + "\"actionList\":[{\"actionUrl\":\"http://127.0.0.1/s15/a1.zip\",\"actionImgUrl\":\"\"},{\"actionUrl\":\"http://127.0.0.1/s15/a2.zip\",\"actionImgUrl\":\"\"}],"
            + "\"bgColorList\":[{\"startHexValue\":\"#112233\",\"endHexValue\":\"#445566\"}]}";

    @Test
    public void actionsOfTheSettingsAreListed() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the router with this test's application, so the navigation below records its
        // start request there and the intent can be read back from the shadow application.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Registered before the page is opened, so the reply is already in place whenever the page
        // asks for its settings.
        LocalApi.answer("/nawa/avatar/settings", SETTINGS);

        SoulRouter.instance().build("/avatar/setting").navigate();
        // Navigation only records the start request; the test takes the intent from the shadow and
        // builds the activity itself.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MuAvatarSettingActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MuAvatarSettingActivity> controller = Robolectric.buildActivity(MuAvatarSettingActivity.class, open).setup();
        try {
            View page = controller.get().getWindow().getDecorView();
            // Polls the view tree until findList returns a list, since the actions only reach the
            // adapter after setup has returned.
            androidx.recyclerview.widget.RecyclerView actions = SignedInApp.await(() -> findList(page));
            assertEquals(2, actions.getAdapter().getItemCount());
            assertTrue(SignedInApp.shows(page, "背景场景"));
        } finally {
            // Runs in finally so the page is torn down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    /** The action tab's list once it holds the settings' actions, or null. */
    private static androidx.recyclerview.widget.RecyclerView findList(View view) {
        // A list counts only when it is shown, backed by the action adapter and non-empty, so an
        // empty list or one on a hidden tab cannot end the wait early.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof cn.quarolor.android.nawa.ui.adapter.MuAvatarActionAdapter
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        // Searches depth first through the children in order, and the first match wins.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null is the not-yet answer the polling lambda hands back to await.
        return null;
    }
}
