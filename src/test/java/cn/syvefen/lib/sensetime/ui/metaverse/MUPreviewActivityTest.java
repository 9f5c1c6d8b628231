/*
 * Runs the avatar preview against a local HttpServer that serves two avatars from
 * /nawa/avatar/list, answers every other path with 404, and records any path containing "delete".
 * The app singletons are wired by hand: USER points at the server, a user is signed in and camera
 * permission is granted. It then builds MUPreviewActivity and polls until the list fills. Only the
 * avatar whose data array is non-empty may be listed, and it must show as selected once laid out.
 * Clicking delete on that single avatar must send no delete request and leave the list at one
 * item.
 */
package cn.syvefen.lib.sensetime.ui.metaverse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A14: the avatar preview lists my 3D avatars (those with bundle data), marks the current one, and will not delete the last one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MUPreviewActivityTest.App.class)
public class MUPreviewActivityTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        /**
         * Left empty so the app's start sequence does not run; the test wires the needed
         * singletons itself.
         */
        @Override
        protected void init() {
        }
    }

    @Test
    public void listsMyAvatarAndKeepsTheLastOne() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/nawa/avatar/list", ex -> {
            // Avatar 77 has one data entry and avatar 78 an empty one; the one-item assertion
            // below rests on that difference.
            byte[] body = ("{\"code\":10001,\"data\":["
                    + "{\"id\":1,\"type\":2,\"userOwnAvatarInfo\":{\"avatarId\":77,\"avatarIcon\":\"\",\"data\":[{}]}},"
                    + "{\"id\":2,\"type\":2,\"userOwnAvatarInfo\":{\"avatarId\":78,\"avatarIcon\":\"\",\"data\":[]}}]}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        // Synchronized because the server's handler threads add to it while the test thread reads
        // it.
        List<String> others = Collections.synchronizedList(new ArrayList<>());
        // The root context catches every path that has no more specific context, so any other call
        // the page makes gets a 404.
        server.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().contains("delete")) {
                others.add(ex.getRequestURI().getPath());
            }
            // A length of -1 sends no body, and closing the exchange ends the response.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.USER = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Mine me = new Mine();
            me.userIdEcpt = "me1";
            UserSession.setCurrentUser(me);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

            ActivityController<MUPreviewActivity> controller = Robolectric.buildActivity(MUPreviewActivity.class).setup();
            MUPreviewActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.rvAvatarList);
            // Up to 300 rounds of idling plus a 20 ms sleep, stopping as soon as at least one item
            // is in.
            for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 1); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // the avatar without bundle data is left out
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, list.getVisibility());
            // visible() attaches the window. The explicit 1080 by 400 measure and layout then make
            // RecyclerView bind position 0, so its view holder can be looked up.
            controller.visible();
            list.measure(1080, 400);
            list.layout(0, 0, 1080, 400);
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSelected).getVisibility());

            activity.findViewById(R.id.ivDelete).performClick();
            // Runs a fixed 20 rounds with no exit condition, because the expected outcome is that
            // nothing happens.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // no confirm dialog and no delete request: the avatar stays
            assertEquals(Collections.emptyList(), others);
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            // The server is stopped in finally so its port and threads do not outlive a failed
            // test.
            server.stop(0);
        }
    }
}
