/*
 * Robolectric tests of the star rank screen against a local HTTP server, each started with the
 * music vertical code. The first test serves the home, vertical and follow calls. It polls with
 * layout until the author "Alice" appears, then checks the week label and the post count text.
 * Next it clicks the card's follow button and expects exactly one follow request for a1, with the
 * button turning to the followed label. The second test serves only the home call, recreates the
 * screen, and counts the rank fragments. The findText, read and reply helpers walk views, read
 * request bodies and send JSON replies.
 */
package cn.syvefen.android.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A05: the star rank shows the week's tab and its ranked posts; following an author from a card sends the follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StarRankActivityTest {

    @Test
    public void rankedPostShowsAndFollowIsSent() throws Exception {
        // A CopyOnWriteArrayList, because the server's handler thread adds bodies while the test
        // thread reads the list.
        List<String> follows = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The home reply gives the rank time "Week 12" and a single tab with code music.
        server.createContext("/rank/home", ex -> reply(ex, "{\"code\":10001,\"data\":{\"rankTime\":\"Week 12\","
                + "\"verticalTabs\":[{\"code\":\"music\",\"name\":\"Music\"}]}}"));
        // One ranked post by Alice (authorIdEcpt a1) with postNums 3, which the card shows as
        // "发布3条瞬间".
        server.createContext("/rank/vertical", ex -> reply(ex, "{\"code\":10001,\"data\":{\"posts\":[{\"id\":5,"
                + "\"type\":\"TEXT\",\"content\":\"my song\",\"signature\":\"Alice\",\"authorIdEcpt\":\"a1\",\"medalRank\":1,\"postNums\":3}]}}"));
        server.createContext("/v2/follow/users", ex -> {
            follows.add(read(ex.getRequestBody()));
            reply(ex, "{\"code\":10001,\"data\":null}");
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // APIA serves the rank calls and USER serves the follow call, and both point at the
            // local server.
            ApiConstants.APIA = new ApiClient(base);
            ApiConstants.USER = new ApiClient(base);
            // opened directly: /square/medalRank is blocked by the bundled router-block config for this app version
            // whenever a screen is on top (RouterBlock), which an earlier test in this JVM may have left
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarRankActivity.class).putExtra("verticalCode", "music");
            ActivityController<StarRankActivity> controller = Robolectric.buildActivity(StarRankActivity.class, intent).setup().visible();
            View root = controller.get().getWindow().getDecorView();

            TextView name = null;
            // Each round drains the looper, sleeps 20 ms and re-measures and lays out the decor
            // view at 1080×1920, so rows that arrived are bound before the search. It gives up
            // after 300 rounds, about 6 seconds.
            for (int i = 0; i < 300 && name == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                name = findText(root, "Alice");
            }
            assertNotNull("the ranked post's author is listed", name);
            assertNotNull(findText(root, "Week 12"));
            assertNotNull(findText(root, "发布3条瞬间"));

            // The follow button is looked up from the name's parent, so it must sit inside the
            // same view group as the author name.
            View card = (View) name.getParent();
            TextView follow = card.findViewById(R.id.tv_follow);
            assertEquals("关注", follow.getText().toString());
            follow.performClick();
            // Polls until the button's text turns to "已关注", after the follow response has been
            // handled on the main thread.
            for (int i = 0; i < 300 && !"已关注".contentEquals(follow.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, follows.size());
            // The recorded form body must name the author as userIdEcpt=a1; on failure, the body
            // itself is the message.
            assertTrue(follows.get(0), follows.get(0).contains("userIdEcpt=a1"));
            assertEquals("已关注", follow.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Guards against recreation adding a second rank list on top of the one restored from saved
     * state.
     */
    @Test
    public void recreatedScreenShowsOneRankList() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rank/home", ex -> reply(ex, "{\"code\":10001,\"data\":{\"rankTime\":\"Week 12\","
                + "\"verticalTabs\":[{\"code\":\"music\",\"name\":\"Music\"}]}}"));
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // Only APIA is set, since this test serves nothing but /rank/home.
            ApiConstants.APIA = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarRankActivity.class).putExtra("verticalCode", "music");
            ActivityController<StarRankActivity> controller = Robolectric.buildActivity(StarRankActivity.class, intent).setup();
            // recreate() destroys the activity and builds a new one from the same intent, passing
            // it the saved state, including any saved fragments.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            // Counts RingStarRankFragment among the fragment manager's top-level fragments; a
            // duplicate added on recreation would make this 2.
            int lists = 0;
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof RingStarRankFragment) {
                    lists++;
                }
            }
            assertEquals(1, lists);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string. contentEquals compares the characters of any CharSequence, so styled text
     * still matches. Returns null when nothing matches.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Reads 1024-byte chunks until read() returns 0 or less, then decodes all collected bytes
        // as UTF-8.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Sends status 200 with a Content-Length taken from the UTF-8 byte count; closing the body
     * stream ends the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
