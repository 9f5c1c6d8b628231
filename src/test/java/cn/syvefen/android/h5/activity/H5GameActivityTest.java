/*
 * Launches OtherGameActivity straight from an intent carrying the game address in the "url" extra.
 * It then checks two things: the address the web view last loaded, read through its Robolectric
 * shadow, and the window's flags.
 */
package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.game.OtherGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An H5 game page: the game's page loads and the screen stays on while it runs. */
@RunWith(RobolectricTestRunner.class)
public class H5GameActivityTest {

    @Test
    public void gamePageLoadsAndKeepsTheScreenOn() throws Exception {
        // Both SignedInApp.start and LocalApi.start run before buildActivity, so they are in place
        // before the activity's setup runs.
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        String game = "https://web.example/game/index.html";
        Intent open = new Intent(app, OtherGameActivity.class).putExtra("url", game).putExtra("isShare", false);
        OtherGameActivity activity = Robolectric.buildActivity(OtherGameActivity.class, open).setup().get();
        SignedInApp.idle(3);

        WebView web = activity.findViewById(R.id.webview_soul);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull("the game page was given to the web view", loaded);
        // startsWith rather than equals, so the check still passes if the activity appends a query
        // or fragment to the game address.
        assertTrue("the game's page is loaded: " + loaded, loaded.startsWith(game));
        // FLAG_KEEP_SCREEN_ON is a single bit. Masking the window's flags with it gives non-zero
        // only when that bit is set, whatever other flags are on.
        assertTrue("the screen stays on while the game runs",
                (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
