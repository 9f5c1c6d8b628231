/*
 * Starts HalfScreenH5Activity with the page address and a heightRatio extra, then checks several
 * things in turn. These are the loaded address, the height of contentLayout against the screen
 * height from DisplayUtils, and that panel's visibility. Finally, ivClose must be shown and must
 * finish the activity when clicked.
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
import app.util2.DisplayUtils;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The half-screen web page: the page loads in a panel of the asked height, and its close button slides it away. */
@RunWith(RobolectricTestRunner.class)
public class HalfScreenH5ActivityTest {

    @Test
    public void halfPageLoadsInAPanelOfTheAskedHeightAndCloses() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        String page = "https://web.example/app/half.html";
        // heightRatio goes as a String extra, "0.5", not as a float.
        Intent open = new Intent(app, HalfScreenH5Activity.class).putExtra("url", page)
                .putExtra("isShare", false).putExtra("heightRatio", "0.5");
        HalfScreenH5Activity activity = Robolectric.buildActivity(HalfScreenH5Activity.class, open).setup().get();
        SignedInApp.idle(5);

        WebView web = activity.findViewById(R.id.webview_soul);
        assertNotNull("the half page has its web view", web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull("the web view was given a page", loaded);
        assertTrue("the given page is loaded: " + loaded, loaded.startsWith(page));
        View panel = activity.findViewById(R.id.contentLayout);
        // The expected height is the screen height times 0.5f, truncated by the int cast: a 1280
        // px screen gives 640. The screen height comes from DisplayUtils here, while
        // H5HalfCommonActivityTest uses DensityUtils.
        assertEquals("the panel is half the screen high", (int) (DisplayUtils.getScreenHeight() * 0.5f),
                panel.getLayoutParams().height);
        assertEquals("the panel is shown once it slid in", View.VISIBLE, panel.getVisibility());

        View close = activity.findViewById(R.id.ivClose);
        // Checked separately because performClick calls a click listener even on a hidden view, so
        // the click alone would not prove the button shows.
        assertEquals("the close button shows", View.VISIBLE, close.getVisibility());
        close.performClick();
        SignedInApp.idle(5);
        assertTrue("the close button slides the page away and closes it", activity.isFinishing());
    }
}
