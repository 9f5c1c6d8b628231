/*
 * Loads an H5 page, sends it the playAnimation bridge event with an animation URL served by the
 * local API, and captures the activity the page starts. FullscreenAnimPlayer is then built from
 * that intent. The served body is JSON, not a video, so the player must finish with the failure
 * toast. Both activities are torn down in finally so a failing assertion does not leave them
 * running.
 */
package cn.syvefen.android.component.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.activity.H5Activity;
import com.walid.jsbridge.BridgeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A34: a page's event.playAnimation opens the full-screen player, which downloads the animation; a broken file closes it with a toast. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAnimPlayerTest {

    @Test
    public void playAnimationDownloadsAndABrokenFileClosesThePlayer() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The path serves a JSON body, so the downloaded file cannot be played as an animation.
        LocalApi.answer("/anim/broken-gift.mp4", "{}");

        Intent page = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/anim.html").putExtra("isShare", false);
        ActivityController<H5Activity> h5 = Robolectric.buildActivity(H5Activity.class, page).setup();
        // Declared outside the try so finally destroys the player only if it was built.
        ActivityController<FullscreenAnimPlayer> controller = null;
        try {
            SignedInApp.idle(3);
            BridgeWebView web = h5.get().findViewById(cn.syvefen.android.h5.R.id.webview_soul);
            // Clears earlier starts so the await below returns the activity opened by the bridge
            // call.
            shadowOf(app).clearNextStartedActivities();
            web.call("event", "playAnimation", "{\"animationUrl\":\"" + LocalApi.url("/anim/broken-gift.mp4") + "\"}", "cb-anim");
            Intent open = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(FullscreenAnimPlayer.class.getName(), open.getComponent().getClassName());

            // Robolectric does not launch started activities by itself, so the player is built
            // from the captured intent.
            controller = Robolectric.buildActivity(FullscreenAnimPlayer.class, open).setup();
            FullscreenAnimPlayer player = controller.get();
            // Waits until the player finishes. await returns once the lambda gives a non-null
            // value.
            SignedInApp.await(() -> player.isFinishing() ? player : null);
            // The player must have requested the file before giving up.
            assertTrue(!LocalApi.asked("/anim/broken-gift.mp4").isEmpty());
            assertEquals("网络不稳定，礼物动画播放失败", ShadowToast.getTextOfLatestToast());
            assertTrue(player.isFinishing());
        } finally {
            if (controller != null) controller.pause().stop().destroy();
            h5.pause().stop().destroy();
        }
    }
}
