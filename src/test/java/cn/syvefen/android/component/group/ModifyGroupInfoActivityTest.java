/*
 * Checks that the remark for a group is saved. A local server records the JSON body of each group
 * config request and answers with success. The screen is opened in remark mode with the group's
 * name as the starting text. The test types a new remark and taps OK. It then waits until the
 * screen is finishing and checks that exactly one request carried the remark and the group id.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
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

/** A19: setting my remark for a group sends it to the server and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyGroupInfoActivityTest {

    @Test
    public void remarkIsSentAndScreenCloses() throws Exception {
        List<String> sent = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The remark is read from the request body, not the query, and is recorded on the server's
        // thread.
        server.createContext("/message/setGroupConfig", ex -> {
            sent.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":10001,\"data\":{\"success\":true}}".getBytes(StandardCharsets.UTF_8);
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
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiClient2.init(app, Collections.singletonMap("api-group-message", base), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.GROUP_MSG = new ApiClient(base);

            Intent intent = new Intent(app, ModifyGroupInfoActivity.class);
            // Passed as the string "42"; the check below expects it in the body as the JSON number
            // 42.
            intent.putExtra("groupId", "42");
            // This jump type selects the remark form of the screen.
            intent.putExtra("JUMP_TYPE", ModifyGroupInfoActivity.FROM_GROUP_REMARK_TYPE);
            // The remark field starts with this name, as the next assertion checks.
            intent.putExtra(ModifyGroupInfoActivity.KEY_INT_GROUP_NAME, "Book club");
            ModifyGroupInfoActivity activity = Robolectric.buildActivity(ModifyGroupInfoActivity.class, intent).setup().get();
            EditText input = activity.findViewById(R.id.modify_sign_content);
            assertEquals("the group's name is the starting remark", "Book club", input.getText().toString());

            input.setText("Readers");
            ((TextView) activity.findViewById(R.id.modify_sign_ok_btn)).performClick();
            // Polls up to 300 times at 20 ms until the activity finishes, which follows the
            // server's reply.
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Exactly one request, so the tap caused a single save.
            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).contains("\"groupRemark\":\"Readers\"") && sent.get(0).contains("\"groupId\":42"));
            assertTrue("the screen closes once saved", activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
