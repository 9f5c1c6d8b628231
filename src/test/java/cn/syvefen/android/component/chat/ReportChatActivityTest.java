/*
 * Checks the report-target picker against a real local HTTP server that plays the follow-list API.
 * The server answers the first follow page with one user and any request carrying pageCursor=1
 * with an empty list, so paging ends after the second call. Setup installs the application holder,
 * MMKV, the emoji provider, the router task and both API clients pointed at the server, and only
 * then navigates by route. The test then polls the follow fragment for the user's row and checks
 * that the pager has two pages. The server is stopped in a finally block.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.fragment.MyFollowListFragment;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A15: picking whom to report: the screen opens from its route with its recent-chat and follow pages, and lists the users I follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportChatActivityTest {

    @Test
    public void followedUsersAreListed() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back when the base
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/follow/getList", ex -> {
            // Any request without pageCursor=1 counts as the first page. Every response returns
            // pageCursor 1, so the next request gets the empty list.
            boolean first = !ex.getRequestURI().getQuery().contains("pageCursor=1");
            String list = first ? "[{\"userIdEcpt\":\"u77\",\"signature\":\"Moon\",\"avatarName\":\"a1\",\"avatarColor\":\"c1\"}]" : "[]";
            // The body is turned into UTF-8 bytes first, so the length given to
            // sendResponseHeaders matches what is written.
            byte[] body = ("{\"code\":10001,\"data\":{\"userList\":" + list + ",\"pageCursor\":\"1\"}}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppHolder.setApplication(app);
            MMKV.initialize(app);
            EmojiManager.install(new IosEmojiProvider());
            new RouterTaskAction(app).invoke();
            // The same base goes to ApiClient2 under the message group key and to
            // ApiConstants.USER, so requests through either client reach this server.
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiClient2.init(app, Collections.singletonMap("api-group-message", base), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.USER = new ApiClient(base);

            // Under Robolectric, navigation only records the started intent. The activity is built
            // from that intent, so its component and extras come from the route.
            SoulRouter.instance().build("/chat/mp/report").navigate();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(ReportChatActivity.class.getName(), open.getComponent().getClassName());
            ReportChatActivity activity = Robolectric.buildActivity(ReportChatActivity.class, open).setup().get();

            View row = null;
            // Up to 300 rounds of idle plus a 20 ms sleep, about 6 s in all. This gives the
            // network thread time to answer and post back to the main looper.
            for (int i = 0; i < 300 && row == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                row = findRow(activity, "Moon");
            }
            assertNotNull("the followed user is listed", row);
            // The pager is expected to hold two pages: recent chats and follows.
            assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        } finally {
            // stop(0) closes the server at once. Because it sits in finally, the port is released
            // even when an assertion fails.
            server.stop(0);
        }
    }

    /** The follow list's row showing [name], laid out so it can be tapped. */
    private static View findRow(ReportChatActivity activity, String name) {
        // Only MyFollowListFragment instances whose view exists are searched; the other page and
        // fragments without a view are skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MyFollowListFragment) || f.getView() == null) {
                continue;
            }
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            // Nothing lays out views here, so the list is measured at exactly 1080 by 1920 and
            // laid out on each call. Without this, RecyclerView has no children to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView text = child.findViewById(R.id.name);
                if (text != null && name.contentEquals(text.getText())) {
                    return child;
                }
            }
        }
        // A null return tells the caller's loop to keep waiting.
        return null;
    }
}
