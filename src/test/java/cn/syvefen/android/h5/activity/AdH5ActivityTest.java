/*
 * Passes an app link that wraps an ad page address to DeeplinkHandler.handleAppLink. The handler
 * must report the link handled and start AdH5Activity. That activity is then built from the
 * started intent, and the web view's last loaded URL must begin with the ad page. The controller
 * is paused, stopped and destroyed in finally, so the activity is torn down even when an assertion
 * fails.
 */
package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import deeplink.DeeplinkHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A34: an operation link marked adwebstate=1 opens its page in the ad web page (/H5/AdH5Activity). */
@RunWith(RobolectricTestRunner.class)
public class AdH5ActivityTest {

    @Test
    public void adLinkOpensItsPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        String page = "https://a.mainsite.example/ad/spring.html?adwebstate=1";

        assertTrue(DeeplinkHandler.INSTANCE.handleAppLink(
                "https://ul.linksite.example/web/web?url=" + android.net.Uri.encode(page)));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AdH5Activity.class.getName(), open.getComponent().getClassName());
        ActivityController<AdH5Activity> controller = Robolectric.buildActivity(AdH5Activity.class, open).setup();
        try {
            SignedInApp.idle(5);
            WebView web = controller.get().findViewById(R.id.webview_soul);
            String loaded = shadowOf(web).getLastLoadedUrl();
            assertNotNull("the web view was given a page", loaded);
            // startsWith rather than equals lets the activity add to the loaded address.
            assertTrue("the ad page is loaded: " + loaded, loaded.startsWith("https://a.mainsite.example/ad/spring.html"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
