/*
 * Checks that a new group's name goes on only after the server's machine check passes it. A local
 * HTTP server answers the check endpoint, logs each query string in `asked`, and passes only
 * queries containing "Book club". The static API client is pointed at that server before the
 * activity is built. The test types a refused name and then an accepted one, and after each tap
 * waits until the server has logged one more request before checking whether a next screen was
 * started.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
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

/** A19: a new group's name is checked by the server; a passed name goes on to the tag step, a refused one stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupNameEditActivityTest {

    @Test
    public void checkedNameGoesToTagStepRefusedNameStays() throws Exception {
        // Filled by the server's handler thread and read by `await`, which counts entries to know
        // when each check request has arrived.
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system choose a free port, read back later to build the base URL;
        // backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every reply has the same shape and only `success` changes: "Bad name" holds no "Book
        // club", so it gets false, and "Book club" gets true.
        server.createContext("/message/getMachineCheckRes", ex -> {
            String query = ex.getRequestURI().getQuery();
            asked.add(query);
            boolean ok = query.contains("Book club");
            byte[] body = ("{\"code\":10001,\"data\":{\"success\":" + ok + ",\"desc\":\"not allowed\"}}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // A fixed length of the body's bytes is sent as the content length, and closing the
            // stream in try-with-resources ends the exchange.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // `GROUP_MSG` is a static field, so the check request goes to the local server; it
            // stays set after the test.
            ApiConstants.GROUP_MSG = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupNameEditActivity.class);
            // An empty bean is enough, because the name is typed into the field rather than read
            // from the bean.
            intent.putExtra("key_im_group_bean", new ImGroupBean());
            GroupNameEditActivity activity = Robolectric.buildActivity(GroupNameEditActivity.class, intent).setup().get();

            ((EditText) activity.findViewById(R.id.modify_sign_content)).setText("Bad name");
            activity.mRightBtnView.performClick();
            // Waits until the first request is logged, so the assertion below sees the activity
            // after the refusal was handled.
            await(asked, 1);
            assertNull(shadowOf(activity).getNextStartedActivity());

            ((EditText) activity.findViewById(R.id.modify_sign_content)).setText("Book club");
            activity.mRightBtnView.performClick();
            await(asked, 2);
            // Consumes the started intent, so it can only be one started after the accepted name,
            // because the earlier call found none.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GroupChatTagActivity.class.getName(), next.getComponent().getClassName());
            // The bean handed to the tag step carries the name that was typed.
            assertEquals("Book club", ((ImGroupBean) next.getSerializableExtra("key_im_group_bean")).groupName);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Polls the main looper up to 300 times at 20 ms, about 6 s. It returns only once `size`
     * requests are logged and more than ten rounds have passed: a request seen at i = 2 still
     * waits until i = 11, which leaves time for the reply to reach the main thread. A last idle
     * runs queued work before returning; on timeout it returns silently and the caller's assertion
     * decides.
     */
    private static void await(List<String> asked, int size) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (asked.size() >= size && i > 10) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }
}
