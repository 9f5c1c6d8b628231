/*
 * Checks that saving a typed remark sends it to the user remark endpoint and closes the screen. A
 * JDK HttpServer on a free local port records each request body, URL-decoded, and answers with a
 * fixed JSON reply. The API client is initialised and ApiConstants.USER is pointed at that server
 * before the screen is built. The test types a remark, taps the confirm button, and idles until
 * the screen is finishing or 200 rounds pass. It then checks the one recorded request and the
 * finishing state, and stops the server in finally.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A16: a remark typed for a user is sent to the server, and the screen closes once it is saved. */
@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {

    @Test
    public void typedRemarkIsSavedAndScreenCloses() throws Exception {
        List<String> sent = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back when the client's base url
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/user/remark", ex -> {
            // The form body is URL-decoded before it is recorded, so the check can match plain
            // key=value pairs.
            sent.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            // The screen must treat this reply as a save for the closing check to pass.
            byte[] body = "{\"code\":10001,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // Sends the exact body length, so the client knows where the reply ends.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The server is stopped in finally, so a failed assertion does not leave the port open.
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // Must happen after the client init and before the screen is built, so the remark
            // request goes to the local server.
            ApiConstants.USER = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemarkActivity.class);
            intent.putExtra("userIdEcpt", "u42");
            // The old remark is passed in, and the typed text below replaces it.
            intent.putExtra("c_ct_remark", "Old");
            RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();

            ((EditText) activity.findViewById(R.id.remark_content)).setText("Lily");
            activity.findViewById(R.id.title_bar_sure).performClick();
            // Polls for up to 200 rounds of idling the main looper and sleeping 20 ms, stopping as
            // soon as the screen is finishing.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Exactly one request must be recorded, carrying both the user id u42 and the new
            // alias, and the message shows what was recorded.
            assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).contains("userIdEcpt=u42") && sent.get(0).contains("alias=Lily"));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
