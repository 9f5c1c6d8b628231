/*
 * Registers a Results subscriber on the default EventBus, opens MiniProgramH5Activity, and drives
 * its BridgeWebView with call, as the page's script would. Each posted BridgeWebViewBean is
 * collected in order. The test expects one bean for an answered page, and one bean with null args
 * for a second activity destroyed without answering. The finally block unregisters the subscriber
 * so later tests on the default bus do not reach it.
 */
package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.miniprogram.core.activity.BridgeWebViewBean;
import com.walid.jsbridge.BridgeWebView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A mini program's authorization page: the page's answer goes back to the mini program, or an empty one when it closes unanswered. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramH5ActivityTest {

    public static class Results {
        final List<BridgeWebViewBean> got = new ArrayList<>();

        @Subscribe
        public void onResult(BridgeWebViewBean bean) {
            got.add(bean);
        }
    }

    @Test
    public void pageAnswerReachesTheMiniProgram() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        Results results = new Results();
        EventBus.getDefault().register(results);
        try {
            Intent open = new Intent(app, MiniProgramH5Activity.class)
                    .putExtra("url", "https://web.example/app/auth.html").putExtra("isShare", false);
            ActivityController<MiniProgramH5Activity> controller = Robolectric.buildActivity(MiniProgramH5Activity.class, open).setup();
            SignedInApp.idle(3);

            // the page answers through the bridge, as its script does
            BridgeWebView web = controller.get().findViewById(R.id.webview_soul);
            // Empty first argument, with cb1 as the callback id. The action name and JSON args are
            // what the test then expects back unchanged in the bean.
            web.call("", "action_authentication_result", "{\"success\":true}", "cb1");
            SignedInApp.idle(2);
            assertEquals("the page's answer is posted once", 1, results.got.size());
            assertEquals("action_authentication_result", results.got.get(0).action);
            assertEquals("{\"success\":true}", results.got.get(0).args);

            // The count is read right after destroy, with no idle in between, so only a post made
            // during the destroy itself would show up.
            controller.pause().stop().destroy();
            assertEquals("an answered page posts nothing more when it closes", 1, results.got.size());

            // a page closed without answering still gets the mini program a reply, without args
            controller = Robolectric.buildActivity(MiniProgramH5Activity.class, open).setup();
            SignedInApp.idle(2);
            controller.pause().stop().destroy();
            assertEquals(2, results.got.size());
            assertEquals("action_authentication_result", results.got.get(1).action);
            assertNull(results.got.get(1).args);
        } finally {
            // Unregistering in finally keeps the subscriber off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(results);
        }
    }
}
