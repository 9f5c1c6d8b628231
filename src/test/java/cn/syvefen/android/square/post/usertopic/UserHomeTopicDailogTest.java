/*
 * These tests drive the topic dialog against a real HTTP server on a free loopback port. The
 * server answers /tag/recommend with two topics and records the body of each /tag/add call. Each
 * test sets up the app singletons, points ApiConstants.NEW_APIA at that server, and shows the
 * dialog in a resumed FragmentActivity. It then polls the main looper until the recommended list
 * is filled and lays the view out so rows exist. Finally it taps the first topic and checks both
 * the request sent and the dialog's selected topics, once with an accepting reply (code 10001) and
 * once with a refusing one (code 10002).
 */
package cn.syvefen.android.square.post.usertopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.UserTopic;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A08: my homepage topics: the dialog lists recommended topics; picking one adds it on the server and to my topics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserHomeTopicDailogTest {

    /**
     * Starts with one selected topic (Music, id 3), so a successful pick of Travel must leave two
     * topics, with Travel appended at index 1 after the existing one.
     */
    @Test
    public void pickedRecommendedTopicIsAdded() throws Exception {
        // A copy-on-write list, because the server's handler thread adds bodies while the test
        // thread reads size and contents.
        List<String> added = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress().getPort(); a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Two recommended topics, ids 7 and 8, so the polling loop below waits for exactly two
        // adapter items.
        server.createContext("/tag/recommend", ex -> reply(ex, "{\"code\":10001,\"data\":["
                + "{\"tagId\":7,\"tagName\":\"Travel\"},{\"tagId\":8,\"tagName\":\"Books\"}]}"));
        // Stores the raw request body so the test can later check which tagId the dialog sent.
        server.createContext("/tag/add", ex -> {
            added.add(read(ex.getRequestBody()));
            reply(ex, "{\"code\":10001,\"data\":null}");
        });
        server.start();
        // The finally block stops the server even when an assertion or setup step throws, so the
        // port is released.
        try {
            // All global setup is done before any dialog is built, so the dialog's requests and
            // storage see initialised singletons.
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // The trailing slash gives the client a root base URL, so endpoint paths resolve on
            // the local server.
            ApiConstants.NEW_APIA = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // setup() takes the activity to resumed, so its fragment manager can show the dialog.
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            UserTopic mine = new UserTopic();
            mine.tagId = 3;
            mine.tagName = "Music";
            List<UserTopic> selected = new ArrayList<>();
            selected.add(mine);
            UserHomeTopicDailog dialog = new UserHomeTopicDailog();
            dialog.setSelectedTopics(selected);
            dialog.show(activity.getSupportFragmentManager(), "topics");

            // Polls up to 300 rounds: idle() runs main-looper tasks, such as posted response
            // callbacks, and the 20 ms sleep gives the network thread time to answer. getView()
            // stays null until the dialog has created its view.
            RecyclerView recommended = null;
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                if (dialog.getView() != null) {
                    recommended = dialog.getView().findViewById(R.id.topic_recommand_layout);
                    if (recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 2) {
                        break;
                    }
                }
            }
            assertEquals(2, recommended.getAdapter().getItemCount());
            // Without an explicit measure and layout the RecyclerView binds no rows, and
            // findViewHolderForAdapterPosition would return null.
            layout(dialog.getView());
            View travel = recommended.findViewHolderForAdapterPosition(0).itemView;
            // The first row is the first server topic, shown with a leading '#': "Travel" becomes
            // "#Travel".
            assertEquals("#Travel", ((TextView) travel.findViewById(R.id.topic_name)).getText().toString());

            // Tapping the row is what starts the add request to /tag/add.
            travel.performClick();
            // Waits, bounded at 300 rounds, until the server thread has recorded a body.
            for (int i = 0; i < 300 && added.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, added.size());
            // The body itself is the failure message, so a mismatch shows what was actually sent;
            // it must carry tagId 7 as JSON.
            assertTrue(added.get(0), added.get(0).contains("\"tagId\":7"));
            assertEquals(2, dialog.getSelectedTopics().size());
            assertEquals("Travel", dialog.getSelectedTopics().get(1).tagName);
        } finally {
            server.stop(0);
        }
    }

    /**
     * The server refuses the add with code 10002, and the topic picked locally must be dropped
     * again.
     */
    @Test
    public void topicTheServerRefusesIsNotKept() throws Exception {
        List<String> added = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tag/recommend", ex -> reply(ex, "{\"code\":10001,\"data\":["
                + "{\"tagId\":7,\"tagName\":\"Travel\"},{\"tagId\":8,\"tagName\":\"Books\"}]}"));
        server.createContext("/tag/add", ex -> {
            added.add(read(ex.getRequestBody()));
            reply(ex, "{\"code\":10002,\"data\":null}");
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.NEW_APIA = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            UserHomeTopicDailog dialog = new UserHomeTopicDailog();
            dialog.setSelectedTopics(new ArrayList<>());
            dialog.show(activity.getSupportFragmentManager(), "topics");
            RecyclerView recommended = null;
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                if (dialog.getView() != null) {
                    recommended = dialog.getView().findViewById(R.id.topic_recommand_layout);
                    if (recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 2) {
                        break;
                    }
                }
            }
            layout(dialog.getView());
            recommended.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Checked right after the tap, before any idling: the topic is already held locally
            // before the server's answer arrives.
            assertEquals(1, dialog.getSelectedTopics().size());
            // Keeps idling until both the request is recorded and the selection is empty again,
            // capped at 100 rounds.
            for (int i = 0; i < 100 && (added.isEmpty() || !dialog.getSelectedTopics().isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, added.size());
            assertEquals(0, dialog.getSelectedTopics().size());
            // The count label follows the rollback and reads "0".
            assertEquals("0", ((TextView) dialog.getView().findViewById(R.id.topic_current_num)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Measures at exactly 1080 px wide with height up to 1920, then lays out at the measured
     * height; a root wanting 600 px ends at bounds 0,0–1080,600.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1 (or 0), then decodes the collected
     * bytes as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Sends status 200 with the exact byte length as Content-Length; closing the response body in
     * try-with-resources completes the exchange.
     */
    private static void reply(HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
