/*
 * Checks DeeplinkHandler.handleAppLink once the router is set up. A ul.linksite.example link with
 * path /ixderia/login returns true and starts WelcomeLoginActivity, passing the "from" query
 * parameter as an extra. The web wrapper link, the homepage link and a link on another host each
 * return false and start nothing. A subdomain of mainsite.example passes isTrustedUrl.
 */
package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.context.AppHolder;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.login.phone.WelcomeLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A01: an operation link opens its routed screen; untrusted web links and the homepage link are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeeplinkHandlerTest {

    @Test
    public void appLinkOpensItsScreenOthersAreRefused() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        // The router must be registered before any link is handled.
        new RouterTaskAction(app).invoke();
        assertTrue(DeeplinkHandler.INSTANCE.handleAppLink("https://ul.linksite.example/ixderia/login?from=ad"));
        // The screen is started from the application, so the intent is read from the application's
        // shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ad", started.getStringExtra("from"));

        // Refused even though the encoded url parameter decodes to a mainsite.example address, a
        // host that isTrustedUrl accepts below.
        assertFalse(DeeplinkHandler.INSTANCE.handleAppLink("https://ul.linksite.example/web/web?url=https%3A%2F%2Fmainsite.example%2Fa"));
        assertFalse(DeeplinkHandler.INSTANCE.handleAppLink("https://ul.linksite.example/common/homepage"));
        // Same path as the accepted link, but on a different host.
        assertFalse(DeeplinkHandler.INSTANCE.handleAppLink("https://other.example/ixderia/login"));
        // Null shows that none of the three refused links started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(DeeplinkHandler.isTrustedUrl("https://a.mainsite.example/x"));
    }
}
