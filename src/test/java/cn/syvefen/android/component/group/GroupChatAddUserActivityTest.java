/*
 * Drives the add-member screen against a real local HTTP server instead of LocalApi. The server
 * answers the close-friend list with one user and records the decoded body of every join request;
 * any other path gets an empty object. After pointing ApiClient2 and ApiConstants.GROUP_MSG at the
 * server and giving GroupChatDriver group 42, the test opens the screen through the router. It
 * waits for the "Moon" row, picks it, checks that the confirm button shows a count of 1, then
 * confirms and waits for a join request carrying group 42 and the friend's userIdEcpt. The finally
 * block resets the driver and stops the server so later tests start clean.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.IOException;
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

/** A19: adding members to a group: close friends are listed, the picked one is sent to join the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatAddUserActivityTest {

    @Test
    public void pickedFriendIsAddedToGroup() throws Exception {
        List<String> joined = new ArrayList<>();
        // Port 0 lets the system choose a free port; the real port is read back below to build the
        // base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/message/getGMCloseFriendList", ex -> reply(ex,
                "{\"pageNum\":1,\"totalPage\":1,\"userList\":[{\"userId\":21,\"userIdEcpt\":\"e21\",\"signature\":\"Moon\"}]}"));
        server.createContext("/message/joinGroup", ex -> {
            // The form body is URL-decoded before it is stored, so the assertions can match plain
            // "groupId=42" text.
            joined.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            reply(ex, "{\"joinResult\":true}");
        });
        // The server routes each request to the longest matching context prefix. So "/" only
        // catches paths that have no context of their own, and answers them with an empty object.
        server.createContext("/", ex -> reply(ex, "{}"));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppHolder.setApplication(app);
            MMKV.initialize(app);
            new RouterTaskAction(app).invoke();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Maps the "api-group-message" key to the local server; the remaining arguments are
            // fixed test values.
            ApiClient2.init(app, Collections.singletonMap("api-group-message", base), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // GROUP_MSG is replaced too, so requests sent through that client also reach the local
            // server.
            ApiConstants.GROUP_MSG = new ApiClient(base);
            // The group chat that the member screen is opened from.
            GroupChatDriver.Companion.setInstance(null);
            ImGroupBean group = new ImGroupBean();
            group.groupId = 42;
            group.groupName = "Book club";
            // setInstance(null) first drops any driver left from another test, so getOrCreate
            // builds a new one for "42" holding this group.
            GroupChatDriver.Companion.getOrCreate("42").provide(group);

            UnFriendlyTabConfig tabs = new UnFriendlyTabConfig();
            tabs.setShowInteractiveTab(false);
            tabs.setDefaultTab(0);
            // The tab config travels with the route as a Serializable extra, next to the group id
            // as a string.
            SoulRouter.instance().build("/chat/GroupAddUser").withString("groupId", "42")
                    .withSerializable("UNFRIENDLY_TAB_CONFIG", tabs).navigate();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupChatAddUserActivity.class.getName(), open.getComponent().getClassName());
            GroupChatAddUserActivity activity = Robolectric.buildActivity(GroupChatAddUserActivity.class, open).setup().get();

            View moon = null;
            // The list is filled from a real HTTP reply on another thread, so each of up to 300
            // rounds idles the looper, sleeps 20 ms and searches again.
            for (int i = 0; i < 300 && moon == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                moon = findRow(activity, "Moon");
            }
            assertNotNull("the close friend is listed", moon);
            moon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TextView confirm = activity.findViewById(R.id.tv_confirm);
            // The button must be enabled and its label must contain the picked count, 1 here; the
            // label itself is the failure message.
            assertTrue(confirm.getText().toString(), confirm.isEnabled() && confirm.getText().toString().contains("1"));

            confirm.performClick();
            // The join request is recorded on the server's thread, so the loop polls joined for up
            // to 300 rounds.
            for (int i = 0; i < 300 && joined.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, joined.size());
            // The friend is sent by userIdEcpt (e21), not by userId 21.
            assertTrue(joined.get(0), joined.get(0).contains("groupId=42") && joined.get(0).contains("userIdEcpts=e21"));
        } finally {
            GroupChatDriver.Companion.setInstance(null);
            server.stop(0);
        }
    }

    /**
     * Forces a 1080 by 4000 pixel measure and layout so the list has child rows to search even if
     * no layout pass has run. Returns the first row whose signature name equals the text, or null.
     */
    private static View findRow(GroupChatAddUserActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_member);
        if (list == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_signature_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Wraps every payload in the same envelope, code 10001 with the payload under "data", and
     * sends it as a fixed-length 200 response. Closing the body stream through try-with-resources
     * ends the exchange.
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
