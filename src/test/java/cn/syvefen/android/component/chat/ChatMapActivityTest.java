/*
 * Opens the map screen the way chat rows do: through the router, with a serialized PositionMsg
 * under "POI". RouterTaskAction is invoked first, and the router's start is caught by Robolectric
 * as the next started intent. That same intent builds the activity, so the extra reaches it. The
 * test then looks for the place's title and address anywhere in the window's view tree.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: a location message opened as the chat rows do (/chat/chatMapActivity with the "POI") shows the place's name and address. */
@RunWith(RobolectricTestRunner.class)
public class ChatMapActivityTest {

    @Test
    public void locationMessageShowsItsPlace() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // This runs before navigate; the class-name assertion below relies on the route path
        // resolving to ChatMapActivity.
        new RouterTaskAction(app).invoke();
        PositionMsg place = new PositionMsg();
        place.title = "Harbour Park 14";
        place.address = "1 Quay Road, Bay District";
        place.lat = 31.2;
        place.lng = 121.5;

        SoulRouter.instance().build("/chat/chatMapActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withSerializable("POI", place).navigate();
        // Robolectric records the started activity without launching it; the recorded intent still
        // holds the POI extra and goes to buildActivity below.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatMapActivity.class.getName(), open.getComponent().getClassName());
        ChatMapActivity activity = Robolectric.buildActivity(ChatMapActivity.class, open).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(SignedInApp.shows(screen, "Harbour Park 14"));
        assertTrue(SignedInApp.shows(screen, "1 Quay Road, Bay District"));
    }
}
