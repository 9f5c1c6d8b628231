/*
 * Robolectric test that serves the recommend dialog's list call and wish call from a local HTTP
 * server, then checks both the list it shows and the wish request it sends. The asked list is
 * shared between the server handlers and the test, and it records the order of calls: "list"
 * first, then the wish body. The test opens the dialog and polls until the list has at least three
 * rows. It then lays the list out, reads the row at adapter position 2 and clicks its collect
 * view. Finally it expects that row's model to read as collected.
 */
package cn.syvefen.android.nft.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel;
import cn.syvefen.lib.sensetime.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A38: the NFT "super limited" dialog lists the shop's avatars from the server; wishing one sends it to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NftCollectionRecommendDialogTest {

    /**
     * One page with pageCursor "-1" and a single shop item c1, priced 30, with 3 collects and
     * userCollect false. extAttributes is itself a JSON string, so its quotes are escaped twice.
     */
    private static final String PAGE = "{\"code\":10001,\"data\":{\"pageCursor\":\"-1\",\"data\":[{\"itemType\":0,"
            + "\"coinCommodityCasherRModel\":{\"itemIdentity\":\"c1\",\"commodityName\":\"Star Crown\",\"remainNum\":5,"
            + "\"stockNum\":20,\"price\":30,\"extAttributes\":\"{\\\"avatarName\\\":\\\"crown\\\"}\"},"
            + "\"userPersonalizeItemDigitalLikeRModel\":{\"userCollect\":false,\"collectNum\":3}}]}}";

    @Test
    public void listsShopAvatarsAndWishesOne() throws Exception {
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port, which getAddress() reports later when the base
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/avatar/product/super", ex -> {
            asked.add("list");
            answer(ex, PAGE);
        });
        server.createContext("/nft/wish/update", ex -> {
            // With the "\\A" delimiter, next() returns the whole request body as one token.
            asked.add(new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            answer(ex, "{\"code\":10001}");
        });
        server.start();
        try {
            // The application, MMKV and ApiClient2 are all set up before any ApiClient is built or
            // the dialog starts fetching.
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Both PAY and APIA point at the local server, so the list and wish calls reach the
            // handlers above.
            ApiConstants.PAY = new ApiClient(base);
            ApiConstants.APIA = new ApiClient(base);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            NftCollectionRecommendDialog dialog = new NftCollectionRecommendDialog("u1", 0);
            dialog.show(activity.getSupportFragmentManager(), "recommend");
            // Drains the show() transaction; the list request itself completes off the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView list = dialog.requireView().findViewById(R.id.rvRecommendList);
            // Alternates looper drains with 20 ms sleeps for up to 300 rounds, about 6 seconds,
            // until the adapter holds three rows. The served item is expected at position 2.
            for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Until it is measured and laid out, the RecyclerView has bound no view holders, and
            // findViewHolderForAdapterPosition would return null.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
            assertEquals("Star Crown", ((TextView) row.itemView.findViewById(R.id.tvNftNewItemTitle)).getText().toString());

            row.itemView.findViewById(R.id.tvCollect).performClick();
            // Waits for the wish body to join "list" in asked, which makes the size 2.
            for (int i = 0; i < 300 && asked.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Extra rounds after the request let the response callback reach the main thread and
            // mark the row collected before the checks.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("list", asked.get(0));
            // The wish body must carry itemId c1 and optType 1. On failure, the body itself is the
            // assertion message.
            assertTrue(asked.get(1), asked.get(1).contains("\"itemId\":\"c1\"") && asked.get(1).contains("\"optType\":1"));
            NftExhibitionCasherRModel wished = (NftExhibitionCasherRModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(2);
            assertTrue(wished.getUserPersonalizeItemDigitalLikeRModel().getUserCollect());
        } finally {
            // A delay of 0 stops the server at once, and running in finally does so even when an
            // assertion failed.
            server.stop(0);
        }
    }

    /**
     * Replies with status 200 and a Content-Length equal to the UTF-8 byte count. Closing the body
     * stream in try-with-resources ends the exchange.
     */
    private static void answer(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
