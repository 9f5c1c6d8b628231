/*
 * Checks that the related-tags page lists what the server returns. A local HTTP server records the
 * query of each /tag/relate/info call and answers with two tags, one with a numeric postCnt and
 * one with only a postCntStr. The page is opened through its createIntent with tag id 77. The main
 * looper is pumped until the adapter holds two items. The list is then made visible and laid out
 * so its rows are bound before their texts are read.
 */
package cn.syvefen.android.component.home.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.home.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A29: a brand tag's related topic tags are listed with their post counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserTagListActivityTest {

    @Test
    public void relatedTagsAreListedWithPostCounts() throws Exception {
        List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tag/relate/info", ex -> {
            asked.add(ex.getRequestURI().getQuery());
            // The first tag gives only a numeric postCnt and the second only a text postCntStr, so
            // the two rows cover both sources of the count.
            byte[] body = ("{\"code\":10001,\"data\":{\"relateTagInfoList\":["
                    + "{\"name\":\"Hiking\",\"postCnt\":12},{\"name\":\"Night sky\",\"postCntStr\":\"1.2k\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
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
            // Replacing ApiConstants.USER before the activity is built routes the page's request
            // to this server.
            ApiConstants.USER = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");

            // The id 77 given here must come back as tagId=77 in the request query.
            Intent intent = UserTagListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "77");
            ActivityController<UserTagListActivity> controller = Robolectric.buildActivity(UserTagListActivity.class, intent).setup();
            UserTagListActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // The adapter may still be null, so both the null case and the item count are checked;
            // at most 300 rounds of 20 ms are tried.
            for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, asked.size());
            assertTrue(asked.get(0).contains("tagId=77"));
            // Rows are only created at layout, so the activity is made visible and the list
            // measured and laid out at 1080 by 1920; before this findViewHolderForAdapterPosition
            // would return null.
            controller.visible();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);

            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
            // The title is the tag name with a # in front.
            assertEquals("#Hiking", ((TextView) first.itemView.findViewById(R.id.tvTitle)).getText().toString());
            // The count line is the number from postCnt, 12, or the text from postCntStr, 1.2k,
            // followed by the same suffix.
            assertEquals("12条瞬间", ((TextView) first.itemView.findViewById(R.id.tvNums)).getText().toString());
            assertEquals("1.2k条瞬间", ((TextView) second.itemView.findViewById(R.id.tvNums)).getText().toString());

            assertEquals("#Night sky", ((TextView) second.itemView.findViewById(R.id.tvTitle)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
