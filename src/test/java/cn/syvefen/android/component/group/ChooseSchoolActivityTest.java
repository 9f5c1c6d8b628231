/*
 * Runs a local HTTP server on a free port that answers the school list path with two schools and
 * level-1 id 7, and points the group API client at it before building the activity. It polls until
 * the list shows both schools. Tapping the right button with nothing picked must start no
 * activity. After the second school is picked, the same tap must start the group name screen with
 * a bean carrying school id 202 and level-1 id 7. The server is stopped in finally.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A19: a school group starts from one of my schools: nothing goes on until one is picked, then its ids go to the name step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChooseSchoolActivityTest {

    @Test
    public void pickedSchoolGoesToNameStep() throws Exception {
        // Port 0 asks the system for any free port, which is read back below to build the client's
        // base address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/message_square/get_user_school_list", ex -> {
            byte[] body = ("{\"code\":10001,\"data\":{\"classifyLevel1Id\":7,\"userEduDTOS\":["
                    + "{\"classifyId\":\"101\",\"classifyName\":\"North High\"},{\"classifyId\":\"202\",\"classifyName\":\"South College\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The length sent matches the body exactly, and closing the stream in
            // try-with-resources ends the exchange.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // Replaced before the activity is built, so its school list request goes to the local
            // server.
            ApiConstants.GROUP_MSG = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<ChooseSchoolActivity> controller = Robolectric.buildActivity(ChooseSchoolActivity.class).setup();
            ChooseSchoolActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.rvSchool);
            // Up to 300 rounds of idling and a 20 ms sleep until the adapter holds both schools.
            for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            controller.visible();
            // Plain 1080 and 1920 used as measure specs carry mode bits of 0, which is UNSPECIFIED
            // with those sizes; the layout call then gives rows to both positions.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);

            activity.mRightBtnView.performClick();
            // getNextStartedActivity gives null when nothing was started, and it takes each
            // started intent off the queue it returns.
            assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

            // Position 1 is "South College", id 202, which the bean must carry.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            activity.mRightBtnView.performClick();
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(GroupNameEditActivity.class.getName(), next.getComponent().getClassName());
            ImGroupBean bean = (ImGroupBean) next.getSerializableExtra("key_im_group_bean");
            assertEquals("202", bean.schoolId);
            // The 7 comes from classifyLevel1Id in the server's answer, not from the picked
            // school.
            assertEquals(7, bean.classifyLevel1Id);
        } finally {
            server.stop(0);
        }
    }
}
