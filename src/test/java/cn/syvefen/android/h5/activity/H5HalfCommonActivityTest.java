/*
 * Opens the half-height page through the router path instead of a direct intent. navigate records
 * the started intent on the application shadow, and the test checks that it names
 * H5HalfCommonActivity. The activity is then built from that same intent, so the url extra set by
 * withString reaches it. Last, the parent of rlWebRoot is measured against the heightRatio query
 * value, and a click on ivClose must leave the activity finishing.
 */
package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import density.DensityUtils;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A34: the half-height common web page (/web/halfCommonWeb) takes its height from the page address and slides away on close. */
@RunWith(RobolectricTestRunner.class)
public class H5HalfCommonActivityTest {

    @Test
    public void pageTakesHeightFromItsAddressAndCloses() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Runs before the router is used; navigate below comes only after it.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Here the ratio travels only in the page address, not as a separate extra as in
        // HalfScreenH5ActivityTest.
        String page = "https://web.example/app/halfcommon.html?heightRatio=0.5";

        SoulRouter.instance().build("/web/halfCommonWeb").withString("url", page).withBoolean("isShare", false).navigate();
        // getNextStartedActivity pops the intent that navigate recorded. Robolectric does not
        // launch it, so the activity is built by hand next.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(H5HalfCommonActivity.class.getName(), open.getComponent().getClassName());
        H5HalfCommonActivity activity = Robolectric.buildActivity(H5HalfCommonActivity.class, open).setup().get();
        SignedInApp.idle(5);

        WebView web = activity.findViewById(R.id.webview_soul);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull("the web view was given a page", loaded);
        assertTrue("the given page is loaded: " + loaded, loaded.startsWith("https://web.example/app/halfcommon.html"));
        View panel = activity.findViewById(R.id.rlWebRoot);
        View rounded = (View) panel.getParent();
        // Worked number: on a screen 1920 px high the expected height is (int)(1920 * 0.5f) = 960.
        // The cast truncates, so a 1921 px screen also gives 960.
        assertEquals("the page sits in a rounded panel as high as the address asks", (int) (DensityUtils.getScreenHeight() * 0.5f),
                rounded.getLayoutParams().height);
        assertEquals("the panel shows once it slides in", View.VISIBLE, panel.getVisibility());

        activity.findViewById(R.id.ivClose).performClick();
        SignedInApp.idle(5);
        assertTrue("close slides the page away and closes it", activity.isFinishing());
    }
}
