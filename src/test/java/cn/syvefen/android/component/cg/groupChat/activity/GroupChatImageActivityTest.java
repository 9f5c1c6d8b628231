/*
 * Drives the group background screen against a local HttpServer that answers the GROUP_MSG calls
 * and, in the second test, the upload token call. The first test lists two official pictures,
 * picks the second and saves it, reading the saved form from the captured request body; the second
 * feeds a picked file straight into onActivityResult, makes the token call fail, and checks Done
 * is disabled during the attempt and enabled again after. Both tests set up the holder, MMKV,
 * RouterTaskAction and ApiClient2 by hand, and reply wraps each stub's data in a shared
 * code-and-data envelope.
 */
package cn.syvefen.android.component.cg.groupChat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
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
import java.io.File;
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
import org.robolectric.annotation.Config;

/** A19: a group's chat background: the official pictures are listed, one is picked and saved for the group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupChatImageActivityTest {

    @Test
    public void pickedOfficialPictureIsSavedForGroup() throws Exception {
        // Decoded bodies of upLoadGroupImage requests, one per save.
        List<String> saved = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // reply wraps this again, so the list sits at data.data.gmBgUrlList in the body sent.
        server.createContext("/message/getOfficialImage", ex -> reply(ex,
                "{\"data\":{\"gmBgUrlList\":[\"https://img.example/bg1.png\",\"https://img.example/bg2.png\"]}}"));
        server.createContext("/message/checkUserCanUpLoadImage", ex -> reply(ex, "{\"isSuccess\":true}"));
        server.createContext("/message/upLoadGroupImage", ex -> {
            // Decoding lets the URL in resource be matched with its plain slashes and colon.
            saved.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            reply(ex, "{\"isSuccess\":true}");
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppHolder.setApplication(app);
            MMKV.initialize(app);
            new RouterTaskAction(app).invoke();
            ApiClient2.init(app, Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // Set before navigating so the screen's first request goes to the stub.
            ApiConstants.GROUP_MSG = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");

            // groupId goes as a String and comes back as groupId=42 in the saved form.
            SoulRouter.instance().build("/chat/groupChatImage").withString("groupId", "42").navigate();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupChatImageActivity.class.getName(), open.getComponent().getClassName());
            GroupChatImageActivity activity = Robolectric.buildActivity(GroupChatImageActivity.class, open).setup().get();

            RecyclerView grid = activity.findViewById(R.id.rv_official_image);
            // Waits at most 300 rounds of idle plus 20 ms for the header and both pictures.
            for (int i = 0; i < 300 && grid.getAdapter().getItemCount() < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("header and two pictures", 3, grid.getAdapter().getItemCount());
            // Exact specs and a 4000 px height lay out all three items, so position 2 has a
            // holder.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
            // Position 2 is bg2, the second picture, since position 0 is the header.
            RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(2);
            assertNotNull(second);
            second.itemView.performClick();

            // mRightBtnView is read straight from the activity; tapping it saves the pick.
            activity.mRightBtnView.performClick();
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, saved.size());
            String form = saved.get(0);
            // locator=group_bg_url is checked together with the picture URL and the group id; the
            // message prints the whole form on failure.
            assertTrue(form, form.contains("resource=https://img.example/bg2.png") && form.contains("groupId=42")
                    && form.contains("locator=group_bg_url"));
            assertTrue("the screen closes once saved", activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void doneCanBeTappedAgainAfterFailedUpload() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // An empty picture list: this test saves a picked file, not an official picture.
        server.createContext("/message/getOfficialImage", ex -> reply(ex, "{\"data\":{\"gmBgUrlList\":[]}}"));
        server.createContext("/message/checkUserCanUpLoadImage", ex -> reply(ex, "{\"isSuccess\":true}"));
        // Written by hand rather than through reply, since reply would wrap it in code 10001; this
        // body carries code 500 instead.
        server.createContext("/upload/token", ex -> {
            byte[] body = "{\"code\":500,\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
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
            new RouterTaskAction(app).invoke();
            ApiClient2.init(app, Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiConstants.GROUP_MSG = new ApiClient(host);
            // APIA is pointed at the same host so the /upload/token request reaches this stub.
            ApiConstants.APIA = new ApiClient(host);

            Intent open = new Intent(app, GroupChatImageActivity.class).putExtra("groupId", "43");
            GroupChatImageActivity activity = Robolectric.buildActivity(GroupChatImageActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            File picture = new File(app.getCacheDir(), "harbor.png");
            // Hands the activity a picked picture's file Uri through onActivityResult, with no
            // picker screen run.
            activity.onActivityResult(1101, Activity.RESULT_OK,
                    new Intent().putExtra("com.starring.zygote.OutputUri", Uri.fromFile(picture)));

            activity.mRightBtnView.performClick();
            // The tap disables Done at once, before any request has been answered.
            assertFalse(activity.mRightBtnView.isEnabled());
            // Up to 300 rounds wait for the failed token answer to enable Done again.
            for (int i = 0; i < 300 && !activity.mRightBtnView.isEnabled(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("Done can be tapped again once the upload failed", activity.mRightBtnView.isEnabled());
            // A failed upload keeps the screen open.
            assertFalse(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    private static void reply(HttpExchange ex, String data) throws IOException {
        // Every stub body shares this envelope: code 10001 and the caller's data as written.
        byte[] body = ("{\"code\":10001,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
