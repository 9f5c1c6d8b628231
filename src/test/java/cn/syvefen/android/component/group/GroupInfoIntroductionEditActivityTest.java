/*
 * Tests the final step of creating a group. A JDK HttpServer on loopback answers the create call
 * and keeps each URL-decoded request body. The test initializes the app's context, key-value
 * store, emoji provider, routes and API client, then points the group message client at the
 * server. It opens the screen in create mode with a group named "Book club", enters an
 * introduction and presses the right button. It then polls for the next started activity, which
 * must be the new group's chat with id 9.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chatroom.view.LimitWordsInputView;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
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

/** A19: the last step of creating a group sends its name and introduction; the new group's chat opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoIntroductionEditActivityTest {

    @Test
    public void createdGroupOpensItsChat() throws Exception {
        List<String> sent = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back when the client's base URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/message/createGroupMessageClassify", ex -> {
            // The body is URL-decoded so the assertion can look for plain text such as
            // "groupName=Book club".
            sent.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            // The group id comes back as the string "9", and the chat is later expected to get it
            // as the long 9.
            byte[] body = "{\"code\":10001,\"data\":{\"success\":true,\"groupId\":\"9\"}}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The exact byte length is declared before the body is written.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            EmojiManager.install(new IosEmojiProvider());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // The group message client is replaced with one aimed at the local server, so the
            // create call reaches the handler above.
            ApiConstants.GROUP_MSG = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ImGroupBean group = new ImGroupBean();
            group.groupName = "Book club";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoIntroductionEditActivity.class);
            // create_group true puts the screen in its creation path, and the group bean carries
            // the name chosen in an earlier step.
            intent.putExtra("create_group", true);
            intent.putExtra("key_im_group_bean", group);
            GroupInfoIntroductionEditActivity activity = Robolectric.buildActivity(GroupInfoIntroductionEditActivity.class, intent).setup().get();

            ((LimitWordsInputView) activity.findViewById(R.id.limit_input_view)).setContentString("We read one book a month");
            activity.mRightBtnView.performClick();
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                next = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            assertEquals(GroupChatActivity.class.getName(), next.getComponent().getClassName());
            // The extra key is "groupID" with a capital ID. A 0 result would mean the extra is
            // missing.
            assertEquals(9L, next.getLongExtra("groupID", 0));
            assertTrue(sent.get(0), sent.get(0).contains("groupName=Book club") && sent.get(0).contains("introduction=We read one book a month"));
        } finally {
            // In finally, stop(0) shuts the server down without waiting, even when the test fails.
            server.stop(0);
        }
    }
}
