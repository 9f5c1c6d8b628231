/*
 * Checks the QR code page end to end against a local HTTP server. The server sits on a free
 * loopback port, records each query sent to /share/info and answers with a fixed link. The USER
 * client is pointed at it, a user is signed in and the page is opened through the router. The test
 * then pumps the main looper until the share container gets a child. Finally it checks that
 * exactly one request carried the page type and the user's id, that the QR image holds a bitmap
 * and that the name shows the user's signature.
 */
package cn.syvefen.android.component.home.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.lib.basic.app.MartianApp;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A29: my QR code page asks the server for my homepage's share link, draws it as a QR code and offers the share panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyQRCodeActivityTest.App.class)
public class MyQRCodeActivityTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        /**
         * Overridden with no body so none of MartianApp's init work runs when Robolectric creates
         * the application; each dependency the page needs is set up by hand inside the test.
         */
        @Override
        protected void init() {
        }
    }

    @Test
    public void myHomepageLinkIsShownAsQrCode() throws Exception {
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back later through getAddress; a backlog
        // of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/share/info", ex -> {
            // Keeps the raw query string so the assertions can check which parameters the page
            // sent; the handler runs on the server's own thread.
            asked.add(ex.getRequestURI().getQuery());
            // The link is sent as the server would encode it; the test only checks that some
            // bitmap is drawn, not what it encodes.
            byte[] body = "{\"code\":10001,\"data\":{\"url\":\"https%3A%2F%2Fweb.example%2Fu%2Fme-ecpt\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // Declaring the exact body length before writing lets the client read a fixed-length
            // response.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // All of this must happen before the activity is built: the router task registers the
            // routes that navigate looks up, and replacing ApiConstants.USER sends the page's
            // request to the local server.
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.USER = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AccountDb.clearAllAccounts();
            Mine me = new Mine();
            me.userIdEcpt = "me-ecpt";
            me.signature = "Stargazer";
            UserSession.setCurrentUser(me);

            SoulRouter.instance().build("/user/MyQRCodeActivity").withString("source", "1").navigate();
            // Robolectric records the router's start request instead of running it, so the intent
            // is taken here and the activity is built from it, keeping the extras the router set
            // such as source.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class, intent).setup().get();
            assertEquals("Stargazer", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

            ImageView qr = activity.findViewById(R.id.qr_code);
            FrameLayout share = activity.findViewById(R.id.fl_share_container);
            // Up to 300 rounds of idling the main looper and sleeping 20 ms, about six seconds,
            // give the reply time to arrive; the loop ends early once the share panel has been
            // added.
            for (int i = 0; i < 300 && share.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Exactly one request is expected, and its query must name the USER_HOMEPAGE type and
            // carry the current user's userIdEcpt.
            assertEquals(1, asked.size());
            assertTrue(asked.get(0), asked.get(0).contains("type=USER_HOMEPAGE") && asked.get(0).contains("userIdEcpt=me-ecpt"));
            // The cast expects the page to set a BitmapDrawable; a non-null bitmap shows a QR
            // image was drawn.
            assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
            assertEquals(1, share.getChildCount());
        } finally {
            // Stopped with no delay in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
