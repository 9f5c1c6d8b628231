package cn.syvefen.android.component.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.lib.basic.app.MartianApp;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A26: blowing a bubble: pick one of the daily states, add a line, send; the state and the line go to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BubblePublishedActivityTest.App.class)
public class BubblePublishedActivityTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        @Override
        protected void init() {
        }
    }

    @Test
    public void pickedDailyStateIsSentWithTheLine() throws Exception {
        List<String> sent = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bubbling/queryDailyConfig", ex -> reply(ex,
                "{\"code\":10001,\"data\":{\"list\":[{\"stateTip\":\"Reading\",\"emoji\":\"\"},{\"stateTip\":\"Running\",\"emoji\":\"\"}]}}"));
        server.createContext("/bubbling/add", ex -> {
            sent.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            reply(ex, "{\"code\":10001,\"data\":{\"stateTip\":\"Running\",\"desc\":\"five km\"}}");
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.USER = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<BubblePublishedActivity> controller = Robolectric.buildActivity(BubblePublishedActivity.class).setup();
            BubblePublishedActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.statusRv);
            // the header (clock-in / mood) and the two daily states
            for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
                idle();
            }
            controller.visible();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            assertEquals("Running", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.statusTipTv)).getText().toString());

            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            idle();
            assertEquals("Running", ((TextView) activity.findViewById(R.id.statusTv)).getText().toString());
            ((EditText) activity.findViewById(R.id.inputEdt)).setText("five km");
            activity.findViewById(R.id.confirmTv).performClick();
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                idle();
            }
            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).contains("stateTip=Running"));
            assertTrue(sent.get(0), sent.get(0).contains("desc=five km"));
            assertTrue(sent.get(0), sent.get(0).contains("bubblingType=1"));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
