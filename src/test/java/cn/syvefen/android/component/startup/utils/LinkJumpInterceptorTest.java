/*
 * Calls LinkJumpInterceptor.process directly with hand-built route requests. The callback records
 * the path of each continued request and ignores interruptions. Both tests register lifecycle
 * callbacks with AppListenerHelper before building a plain Activity, so that activity is the
 * current screen the interceptor works from. The first expects an outApp link to start ACTION_VIEW
 * with the decoded url while an ordinary path continues. The second expects an otherApp link to an
 * unresolvable scheme to neither continue nor finish the screen.
 */
package cn.syvefen.android.component.startup.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.context.AppHolder;
import cn.cynevel.android.component.RouteRequest;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.exception.RouterException;
import cn.cynevel.android.component.facade.callback.InterceptorCallback;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A01: a link to an outside page is opened in the browser from the current screen; other routes go on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LinkJumpInterceptorTest {

    @Test
    public void outsideLinkOpensInBrowserOtherRoutesContinue() {
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        // The callbacks are registered before buildActivity; activity lifecycle callbacks added
        // after the activity's creation would not see it created.
        AppListenerHelper.registerLifecycleCallbacks(RuntimeEnvironment.getApplication());
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> continued = new ArrayList<>();
        InterceptorCallback callback = new InterceptorCallback() {
            public void onContinue(RouteRequest request) { continued.add(request.getPath()); }
            public void onInterrupt(RouterException e) { }
        };
        LinkJumpInterceptor interceptor = new LinkJumpInterceptor();
        // The url query parameter is percent-encoded, and the browser intent is expected to carry
        // it in decoded form.
        interceptor.process(SoulRouter.instance().build("app://open/web/outApp?url=https%3A%2F%2Fexample.org%2Fa"), callback);
        // The intent is read from the activity's shadow, not the application's, so it must have
        // been started through that activity.
        Intent browser = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/a", browser.getDataString());
        // The same interceptor is reused. The list then holds only this path, which shows the
        // outside link never reached onContinue.
        interceptor.process(SoulRouter.instance().build("/ixderia/login"), callback);
        assertEquals(List.of("/ixderia/login"), continued);
    }

    /** A01: a link into another app that is not installed leaves the user on the current screen. */
    @Test
    public void linkIntoAnAppThatIsNotInstalledKeepsTheScreen() {
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        AppListenerHelper.registerLifecycleCallbacks(RuntimeEnvironment.getApplication());
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. That is how the not-installed app behind the
        // partnerapp scheme is modeled here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> continued = new ArrayList<>();
        InterceptorCallback callback = new InterceptorCallback() {
            public void onContinue(RouteRequest request) { continued.add(request.getPath()); }
            public void onInterrupt(RouterException e) { }
        };
        new LinkJumpInterceptor().process(SoulRouter.instance().build("app://open/common/otherApp?schemeLink=partnerapp%3A%2F%2Fhome"), callback);
        // The empty list shows the request was not passed on. Since onInterrupt does nothing,
        // whether it ran is not checked.
        assertTrue(continued.isEmpty());
        assertFalse(top.isFinishing());
    }
}
