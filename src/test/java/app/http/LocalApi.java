package app.http;

import android.app.Application;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.startup.utils.ServerUrlConfig;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Tests' stand-in for the app's HTTP servers: one server on 127.0.0.1 for the whole test run, every
 * domain of the app pointed at it (API clients kept in static fields stay valid from test to test).
 * A test answers a path with a JSON body and reads what was asked there (query and form body).
 */
public final class LocalApi {

    private static HttpServer server;
    private static final Map<String, List<String>> asked = Collections.synchronizedMap(new java.util.HashMap<>());

    /** Starts the server once and points the app's domains and API clients at it. */
    public static synchronized void start(Application app) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Map<String, String> urls = ServerUrlConfig.selectUrls(0);
        urls.replaceAll((key, old) -> url);
        ApiClient2.init(app, urls, Collections.emptyList(),
                "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
        ApiConstants.resetDomain(0, true);
    }

    /** The server's address, for a test that hands the app a full URL. */
    public static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Answers every request to path with a result whose data is the given JSON. */
    public static synchronized void answer(String path, String dataJson) {
        reply(path, "{\"code\":10001,\"data\":" + dataJson + "}");
    }

    /** Answers every request to path with the server's refusal: a result of that code and message. */
    public static synchronized void refuse(String path, int code, String message) {
        reply(path, "{\"code\":" + code + ",\"msg\":\"" + message + "\",\"data\":null}");
    }

    /** Answers every request to path with this body as it stands (an answer that comes in no result envelope). */
    public static synchronized void reply(String path, String resultJson) {
        asked.put(path, Collections.synchronizedList(new ArrayList<>()));
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException notThere) {
            // first answer for this path
        }
        server.createContext(path, ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            asked.get(path).add(ex.getRequestURI().getQuery() + " " + decoded(body));
            byte[] out = resultJson.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream stream = ex.getResponseBody()) {
                stream.write(out);
            }
        });
    }

    /** A form body decoded; a file's bytes (an upload) stay as they came. */
    private static String decoded(String body) {
        try {
            return java.net.URLDecoder.decode(body, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException notAForm) {
            return body;
        }
    }

    /** What was asked at path so far: one "query body" line a request. */
    public static List<String> asked(String path) {
        return new ArrayList<>(asked.getOrDefault(path, Collections.emptyList()));
    }

    /**
     * What was asked at path, once at least count requests came there: the app asks from its own threads, so a test
     * that reads a request it has not seen answered on screen runs the main looper until it came (about 20 s at most).
     */
    public static List<String> awaitAsked(String path, int count) throws InterruptedException {
        List<String> now = asked(path);
        return now.size() >= count ? now : SignedInApp.await(() -> asked(path).size() >= count ? asked(path) : null);
    }

    /** What was asked at path, once a first request came there. */
    public static List<String> awaitAsked(String path) throws InterruptedException {
        return awaitAsked(path, 1);
    }
}
