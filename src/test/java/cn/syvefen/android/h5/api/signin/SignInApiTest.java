/*
 * Starts a local HttpServer with two JSON routes and sets up the app context, MMKV and ApiClient2.
 * It then points an ApiClient at the server and calls the two ISignInApi methods. Each callback
 * appends one line to the page list. await idles the main looper and sleeps until the list reaches
 * the expected size, so the calls run one after another and the final check sees both lines in
 * order.
 */
package cn.syvefen.android.h5.api.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.syvefen.android.h5.api.signin.bean.SignIn;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A42: daily sign-in goes to the server through the app's API client; its coins, or its refusal, reach the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInApiTest {

    @Test
    public void signInShowsCoinsAndRefusalShowsServerMessage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with code 10001 and data, which the test expects to reach onNext as "5 coins,
        // day 3".
        server.createContext("/sign-in/do/v2", ex -> answer(ex, "{\"code\":10001,\"data\":{\"coin\":5,\"consecutiveDays\":3}}"));
        // Answers with code 40001 and a msg but no data, still with HTTP status 200. The test
        // expects it to reach onError as "40001:signed in today".
        server.createContext("/sign-in/already", ex -> answer(ex, "{\"code\":40001,\"msg\":\"signed in today\"}"));
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            // ApiClient2.init runs before the ApiClient is made. Its arguments are fixed test
            // values, with an empty map and an empty list.
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // The base address ends with / and carries the port the system picked for the server.
            ApiClient client = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            List<String> page = new ArrayList<>();
            client.subscribeWithNetworkCheck(client.createService(ISignInApi.class).signIn(), new IHttpCallback<SignIn>() {
                public void onNext(SignIn s) { page.add(s.coin + " coins, day " + s.consecutiveDays); }
                public void onError(int code, String msg) { page.add(code + ":" + msg); }
            }, true);
            // Waiting for the first line before making the second call keeps the list's order
            // fixed.
            await(page, 1);
            // Only onError is overridden, since this route answers with a refusal.
            client.subscribeWithNetworkCheck(client.createService(ISignInApi.class).signInAlready(), new IHttpCallback<Map<String, Object>>() {
                public void onError(int code, String msg) { page.add(code + ":" + msg); }
            }, false);
            await(page, 2);
            assertEquals(List.of("5 coins, day 3", "40001:signed in today"), page);
        } finally {
            server.stop(0);
        }
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        // The length is the UTF-8 byte count, not the string length, so non-ASCII text would still
        // be framed correctly.
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void await(List<String> page, int size) throws InterruptedException {
        // At most 500 passes of about 20 ms each, roughly 10 s. It returns without failing,
        // leaving that to the assertion.
        for (int i = 0; i < 500 && page.size() < size; i++) {
            // Idles the main looper so any callback posted there runs; the sleep gives the network
            // thread time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
