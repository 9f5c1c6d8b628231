/*
 * Builds H5PopActivity from an intent carrying the page address and checks, through the web view's
 * shadow, that the page was loaded. It then clicks the title's back view and checks the activity
 * is finishing. Unlike the other page tests here, its web view id is R.id.webview.
 */
package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pop-up web page: it loads the page it was given in its own web view, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class H5PopActivityTest {

    @Test
    public void popPageLoadsTheGivenPageAndBackClosesIt() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        String page = "https://web.example/app/test.html";
        Intent open = new Intent(app, H5PopActivity.class).putExtra("url", page).putExtra("isShare", false);
        H5PopActivity activity = Robolectric.buildActivity(H5PopActivity.class, open).setup().get();
        SignedInApp.idle(5);

        WebView web = activity.findViewById(R.id.webview);
        assertNotNull("the pop page has its web view", web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull("the web view was given a page", loaded);
        // startsWith lets the activity add a query or other suffix to the given address.
        assertTrue("the given page is loaded: " + loaded, loaded.startsWith(page));

        activity.findViewById(R.id.h5_title_back).performClick();
        // idle runs after the click and before isFinishing is read, so a close that the click
        // queues rather than does at once still has a chance to run.
        SignedInApp.idle(2);
        assertTrue("the back button closes the pop page", activity.isFinishing());
    }
}
