/*
 * Checks the avatar loading page's failure and retry path against a real local HTTP server rather
 * than a stub API. An in-process HttpServer answers /nawa/model/list with HTTP 200 and an error
 * body, and it counts each request in a shared AtomicInteger. The app singletons are wired by hand
 * before the activity is built: NEW_APIA points at the server's port, a current user is set, and
 * the native render flag is forced on. The test expects one request, the error text and a visible
 * retry. A click on retry must switch to the loading tip at once and then lead to a second request
 * and the error again.
 */
package cn.syvefen.lib.sensetime.ui.metaverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.sensetime.R;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import project.android.fastimage.filter.soul.RingRender;

/** A14: the avatar loading page (percent in its asset font) asks for the avatar models; when that fails it offers a retry, which asks again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MULoadingActivityTest.App.class)
public class MULoadingActivityTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        /**
         * Left empty so the app's start sequence does not run; the test sets up each dependency
         * the page needs itself.
         */
        @Override
        protected void init() {
        }
    }

    @Test
    public void failedModelListOffersRetry() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the OS pick a free port, which is read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/nawa/model/list", ex -> {
            asked.incrementAndGet();
            // The HTTP status is 200, and the failure sits only in the body's code field and its
            // null data.
            byte[] body = "{\"code\":500,\"msg\":\"busy\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // The base URL is built from the bound port, so the page's model-list call lands on
            // this server.
            ApiConstants.NEW_APIA = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Mine me = new Mine();
            me.userIdEcpt = "me1";
            UserSession.setCurrentUser(me);
            // the camera's native libraries count as present (the JVM cannot load them)
            RingRender.hasSoLoaded = true;

            MULoadingActivity activity = Robolectric.buildActivity(MULoadingActivity.class).setup().get();
            TextView percent = activity.findViewById(R.id.tvPercent);
            TextView desc = activity.findViewById(R.id.tvLoadingDesc);
            View retry = activity.findViewById(R.id.tvDownload);
            assertNotNull(percent.getTypeface());
            await(() -> desc.getText().length() > 0);
            assertEquals(1, asked.get());
            assertEquals(activity.getString(R.string.l_cm_mate_loading_error), desc.getText().toString());
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertEquals(View.GONE, percent.getVisibility());

            // The checks right after the click run with no idling, so the loading tip and the
            // hidden retry must be set synchronously by the click.
            retry.performClick();
            assertEquals(activity.getString(R.string.l_cm_mate_loading_tip), desc.getText().toString());
            assertEquals(View.GONE, retry.getVisibility());
            // Waits for both the second request and the retry button's return, because the counter
            // can rise before the main looper delivers the failure.
            await(() -> asked.get() == 2 && retry.getVisibility() == View.VISIBLE);
            assertEquals(2, asked.get());
            assertEquals(activity.getString(R.string.l_cm_mate_loading_error), desc.getText().toString());
        } finally {
            // Resetting the static flag and stopping the server in finally keeps both from leaking
            // into later tests in the same JVM.
            RingRender.hasSoLoaded = false;
            server.stop(0);
        }
    }

    /**
     * Idles the main looper and sleeps 20 ms per round until the condition holds, for at most 300
     * rounds (about 6 seconds of sleep). On timeout it returns quietly and leaves the following
     * assertions to fail. The final idle runs any work posted after the condition turned true.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
