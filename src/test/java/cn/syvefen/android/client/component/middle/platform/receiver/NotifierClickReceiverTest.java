/*
 * Builds the broadcast a tapped notification sends back, with the push's own intent nested under
 * realIntent, and hands it straight to NotifierClickReceiver.onReceive. After router setup and a
 * round of pending work, the next activity the application started must be the feedback page named
 * by the router link.
 */
package cn.syvefen.android.client.component.middle.platform.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.more.FeedbackActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A28: a tapped notification that comes back as a broadcast opens the page its router link names. */
@RunWith(RobolectricTestRunner.class)
public class NotifierClickReceiverTest {

    @Test
    public void tappedRouterPushOpensItsPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // The inner intent marks this as a router push and names the target page by its route
        // path. The track id is carried but not checked.
        Intent real = new Intent().putExtra("pushType", "soul_router_url")
                .putExtra("soulUrl", "/setting/feedbackActivity").putExtra("trackId", "t-3307");
        Intent click = new Intent(app, NotifierClickReceiver.class).setAction("action_notification_clicked").putExtra("realIntent", real);
        // Drains activities started earlier, so the check below sees only what the receiver
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        new NotifierClickReceiver().onReceive(app, click);
        SignedInApp.idle(1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the push's page opens", opened);
        // The route path must resolve to FeedbackActivity.
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
    }
}
