/*
 * Checks the gift recipient picker. A local server returns two group members, Moon (11) and Star
 * (12). The picker is opened through the router with group 42 and Moon already picked. The
 * recorded intent is replayed into a built activity, and the test polls until Star's row appears.
 * It then checks that the confirm label counts 1, taps Star, checks it counts 2, and confirms,
 * which should close the picker.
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
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: choosing who gets a gift in a group: the members are listed, the users already picked count, a tapped member joins them. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendGiftMemberActivityTest {

    @Test
    public void pickedMembersAreCountedAndConfirmed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/message/getGroupUserList", ex -> {
            // The member list is nested twice, as data.data, and the group id is sent as the
            // string "42"; both members have role 3.
            byte[] body = ("{\"code\":10001,\"data\":{\"data\":{\"state\":1,\"groupId\":\"42\",\"pageNum\":1,\"hasMore\":false,\"userList\":["
                    + "{\"userId\":11,\"userIdEcpt\":\"e11\",\"signature\":\"Moon\",\"role\":3},"
                    + "{\"userId\":12,\"userIdEcpt\":\"e12\",\"signature\":\"Star\",\"role\":3}]}}}").getBytes(StandardCharsets.UTF_8);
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
            // Invoked before any navigation by path below.
            new RouterTaskAction(app).invoke();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The host map and `GROUP_MSG` both get the local base URL, so requests made through
            // either client reach this server.
            ApiClient2.init(app, Collections.singletonMap("api-group-message", base), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.GROUP_MSG = new ApiClient(base);

            // The preselected user has id 11, the same id as Moon in the server's list, so Moon
            // starts among the picked users.
            RoomUser moon = new RoomUser();
            moon.setUserId("11");
            moon.setSignature("Moon");
            ArrayList<RoomUser> picked = new ArrayList<>();
            picked.add(moon);
            SoulRouter.instance().build("/chat/groupSendGiftMember").withString("groupId", "42")
                    .withSerializable("selected_users", picked).navigate();
            // Under Robolectric, navigation only records the intent; the activity is then built
            // from that intent, so its extras reach it unchanged.
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupSendGiftMemberActivity.class.getName(), open.getComponent().getClassName());
            GroupSendGiftMemberActivity activity = Robolectric.buildActivity(GroupSendGiftMemberActivity.class, open).setup().get();
            // The title must match this fixed heading exactly.
            assertEquals("选择收礼人", ((TextView) activity.findViewById(R.id.text_msg_title)).getText().toString());

            View star = null;
            // Polls up to 300 times at 20 ms until a row named "Star" can be found.
            for (int i = 0; i < 300 && star == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                star = findRow(activity, "Star");
            }
            assertNotNull("the group's members are listed", star);
            TextView confirm = activity.findViewById(R.id.tv_confirm);
            // Only Moon is picked at this point, so the label must contain "1".
            assertTrue(confirm.getText().toString(), confirm.getText().toString().contains("1"));

            star.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Moon plus Star makes two picked users.
            assertTrue(confirm.getText().toString(), confirm.getText().toString().contains("2"));
            confirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the picker closes with the choice", activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Measures and lays out the list on each call, so rows for newly loaded data exist as child
     * views; 4000 px of height fits both members. It returns the first row whose `R.id.name` text
     * equals `name` exactly, and null when the list is not there yet or no row matches, which lets
     * the caller keep polling.
     */
    private static View findRow(GroupSendGiftMemberActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.normalFriendRv);
        if (list == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
