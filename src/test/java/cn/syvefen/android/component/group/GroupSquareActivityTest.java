/*
 * Checks that the group square lists the group classes and opens the one tapped. A local server
 * returns two classes, Books (id 3) and Games (id 4), on the icon-list endpoint, and a catch-all
 * context answers every other path with empty data. The square is opened through the router. The
 * test polls until the Books cell appears, taps it, and expects the class screen with Books' id.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.IOException;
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

/** A19: the group square lists the group classes from the server; tapping one opens that class's groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupSquareActivityTest {

    @Test
    public void tappedClassOpensItsGroups() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/message/getIconList", ex -> reply(ex,
                "{\"classifyDTOList\":[{\"id\":3,\"classifyName\":\"Books\",\"groupUsrCnt\":12},{\"id\":4,\"classifyName\":\"Games\",\"groupUsrCnt\":7}],\"iconDTOList\":[]}"));
        // `HttpServer` sends a request to the context with the longest matching path prefix, so
        // the icon list keeps its own reply and any other request gets `{}` as data instead of a
        // 404.
        server.createContext("/", ex -> reply(ex, "{}"));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppHolder.setApplication(app);
            MMKV.initialize(app);
            new RouterTaskAction(app).invoke();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiClient2.init(app, Collections.singletonMap("api-group-message", base), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.GROUP_MSG = new ApiClient(base);

            // Navigation is only recorded here; the activity is built below from the recorded
            // intent.
            SoulRouter.instance().build("/chat/groupSquare").navigate();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupSquareActivity.class.getName(), open.getComponent().getClassName());
            GroupSquareActivity activity = Robolectric.buildActivity(GroupSquareActivity.class, open).setup().get();

            View books = null;
            // Polls up to 300 times at 20 ms until a cell titled "Books" is found.
            for (int i = 0; i < 300 && books == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                books = findClassItem(activity, "Books");
            }
            assertNotNull("the class from the server is shown", books);
            books.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Read from the application's shadow, because the square starts the class screen as a
            // new activity.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupClassifyActivity.class.getName(), next.getComponent().getClassName());
            // The default of 0 is not a class id here, so a missing extra fails rather than
            // passing.
            assertEquals(3, next.getIntExtra("classifyId", 0));
        } finally {
            server.stop(0);
        }
    }

    /** The tappable cell of the class named [name], after laying out the square's list. */
    private static View findClassItem(Activity activity, String name) {
        // The outer list is laid out first so that any rows it holds exist; the class list is then
        // looked up, and while it is absent the null return keeps the caller polling.
        RecyclerView list = activity.findViewById(R.id.recycleView);
        layout(list);
        RecyclerView classes = activity.findViewById(R.id.groupClassRecycleView);
        if (classes == null) {
            return null;
        }
        layout(classes);
        for (int i = 0; i < classes.getChildCount(); i++) {
            View cell = classes.getChildAt(i);
            TextView title = cell.findViewById(R.id.tvGroupClass);
            if (title != null && name.contentEquals(title.getText())) {
                // Returns the `classItem` view inside the matching cell, which the caller clicks;
                // it is null if the cell has no view with that id.
                return cell.findViewById(R.id.classItem);
            }
        }
        return null;
    }

    /**
     * Gives the view exact bounds of 1080 by 4000 px so that a RecyclerView creates views for all
     * of its rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Wraps `data` as the `data` field of the reply and sends it with a fixed content length; the
     * stream is closed by try-with-resources, which ends the exchange.
     */
    private static void reply(HttpExchange ex, String data) throws IOException {
        byte[] body = ("{\"code\":10001,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
