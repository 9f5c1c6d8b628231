/*
 * Covers two native-setting bridge calls on an H5Activity. The first test turns the VIBRATE notice
 * switch on directly and sends setNativeSetting with type shake and status false. It waits until
 * the switch reads off, then sends getNativeSetting and checks the reply script. The second test
 * sends closeProgramIdleTimer and checks that the window keeps the screen on.
 */
package cn.syvefen.android.h5.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import com.walid.jsbridge.BridgeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A30: a web page turns a native switch off (event.setNativeSetting) and reads it back (event.getNativeSetting). */
@RunWith(RobolectricTestRunner.class)
public class NativeSettingTest {

    @Test
    public void pageSetsAndReadsNativeSwitch() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/settings.html").putExtra("isShare", false);
        BridgeWebView web = Robolectric.buildActivity(H5Activity.class, open).setup().get().findViewById(R.id.webview_soul);
        // The switch starts on so the test can watch the page's call turn it off; the page's type
        // "shake" is expected to drive this key.
        NoticeSettings.setSwitch(NoticeSettings.Key.VIBRATE, true);

        web.call("event", "setNativeSetting", "{\"type\":\"shake\",\"status\":false}", "cb-set-shake");
        // The read-back waits until the switch is off, so the get request cannot run before the
        // set has taken effect.
        SignedInApp.await(() -> NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE) ? null : true);
        web.call("event", "getNativeSetting", "{\"type\":\"shake\"}", "cb-get-shake");
        String js = SignedInApp.await(() -> {
            String last = shadowOf(web).getLastEvaluatedJavascript();
            return last != null && last.contains("cb-get-shake") ? last : null;
        });
        // The reply carries the state as the quoted string "false", not as a JSON boolean.
        assertTrue(js, js.contains("\"data\":\"false\""));
    }

    @Test
    public void pageThatDisablesIdleTimerKeepsScreenOn() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/settings.html").putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        BridgeWebView web = activity.findViewById(R.id.webview_soul);

        // idleTimerDisabled 1 is the request under test; the activity should answer it by adding
        // FLAG_KEEP_SCREEN_ON to its window.
        web.call("event", "closeProgramIdleTimer", "{\"idleTimerDisabled\":1}", "cb-idle-timer");
        SignedInApp.idle(3);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
