/*
 * Types a route into the router test page, taps start, and checks that the resulting activity
 * intent targets the all-groups list class of the group component. The page is created through an
 * ActivityController, which lets the finally block pause, stop and destroy it even when an
 * assertion fails.
 */
package cn.syvefen.android.component.setting.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A31: the router test page opens a typed route as an app link of the app's scheme. */
@RunWith(RobolectricTestRunner.class)
public class RouterTestActivityTest {

    @Test
    public void typedRouteOpensItsScreen() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        ActivityController<RouterTestActivity> page = Robolectric.buildActivity(RouterTestActivity.class).setup();
        try {
            ((EditText) page.get().findViewById(R.id.router_editext)).setText("chat/allGroupList");
            page.get().findViewById(R.id.router_start).performClick();
            Intent open = null;
            // Navigation can take several looper passes. The loop polls up to 50 times, idling
            // once before each look, and stops at the first recorded intent; if none appears, open
            // stays null and the next assertion fails.
            for (int i = 0; i < 50 && open == null; i++) {
                SignedInApp.idle(1);
                open = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("the route opens a screen", open);
            assertEquals("cn.syvefen.android.component.group.AllGroupListActivity", open.getComponent().getClassName());
        } finally {
            // Runs whether or not the assertions passed, taking the page through pause, stop and
            // destroy.
            page.pause().stop().destroy();
        }
    }
}
