/*
 * Drives the poll widget against a local HTTP server. Each test starts a server whose vote handler
 * records the request's query string, wires the app's singletons and API client to it, binds a
 * two-option text poll, taps the second option and pumps the main looper until the request and its
 * effect arrive. The first test checks what is sent and how the options end up marked and counted.
 * The second holds the server's reply back until the view is bound to another post, so the late
 * reply must land on the post that was voted on.
 */
package cn.syvefen.android.square.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A06: voting in a post's text poll sends the chosen option and closes the poll with my choice counted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoteOperateViewTest {

    @Test
    public void tappedOptionIsSentAndCounted() throws Exception {
        // The server's handler thread writes this list and the test thread reads it, so it must be
        // a thread-safe list.
        List<String> votes = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port; the real port is read back from getAddress() to
        // build the client's base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v3/post/vote", ex -> {
            votes.add(ex.getRequestURI().getQuery());
            // Every vote gets this same JSON reply. Its headers and exact length are sent before
            // the body, as HttpExchange requires.
            byte[] body = "{\"code\":10001,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            // Closing the body stream ends the exchange, so try-with-resources completes the
            // response.
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The finally stops the server even when an assertion fails, with no delay for running
        // exchanges.
        try {
            // Process-wide setup that the view and the HTTP stack read: the application holder,
            // MMKV storage, the router tasks and the second API client's init.
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // The client held in NEW_APIA is pointed at the local server, which is where the test
            // expects the vote request to arrive.
            ApiConstants.NEW_APIA = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");

            Post post = new Post();
            post.id = 5;
            PostVoteInfo poll = new PostVoteInfo();
            poll.setCanVote(true);
            poll.setVoteOptionType(1);
            List<VoteOptionShowItem> options = new ArrayList<>();
            options.add(option("a", "Yes", "1"));
            options.add(option("b", "No", "2"));
            poll.setVoteItemModels(options);
            post.voteItemListModel = poll;

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            VoteOperateView view = new VoteOperateView(activity);
            activity.setContentView(view);
            view.setParams(post, true, "", -1);
            // Without a measure and layout pass the RecyclerView creates no view holders, and
            // findViewHolderForAdapterPosition below would return null.
            layout(view);

            RecyclerView list = view.findViewById(R.id.rv_vote_option_list);
            // Position 1 is the second option, No, with id b. The request must name it as
            // voteSelect=b.
            View no = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("No", ((TextView) no.findViewById(R.id.tv_content)).getText().toString());
            no.findViewById(R.id.cl_container).performClick();
            // Runs pending main-looper tasks and sleeps 20 ms, up to 300 times (about 6 s), to
            // give the HTTP round trip time to finish. The loop stops early once a vote is
            // recorded and the poll is closed.
            for (int i = 0; i < 300 && (votes.isEmpty() || poll.isCanVote()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, votes.size());
            // The query must carry the post id set above (5) and the tapped option's id; the
            // failure message shows the whole query.
            assertTrue(votes.get(0), votes.get(0).contains("postId=5") && votes.get(0).contains("voteSelect=b"));
            assertFalse(poll.isCanVote());
            // The tapped option is marked as mine with a count of 1, and the untouched first
            // option is not marked.
            assertTrue(options.get(1).isSelfSelect());
            assertEquals(1, options.get(1).getSelectNum());
            assertFalse(options.get(0).isSelfSelect());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void voteAnsweredAfterRebindLeavesTheNewPostOpen() throws Exception {
        List<String> votes = new CopyOnWriteArrayList<>();
        // The latch holds every vote reply until the test releases it after the rebind. The
        // handler waits at most 10 s.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v3/post/vote", ex -> {
            votes.add(ex.getRequestURI().getQuery());
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] body = "{\"code\":10001,\"data\":null}".getBytes(StandardCharsets.UTF_8);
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
            ApiConstants.NEW_APIA = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");

            // The two posts have identical polls and differ only in id, 5 and 6.
            Post first = textPoll(5);
            Post second = textPoll(6);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            VoteOperateView view = new VoteOperateView(activity);
            activity.setContentView(view);
            view.setParams(first, true, "", -1);
            layout(view);

            RecyclerView list = view.findViewById(R.id.rv_vote_option_list);
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_container).performClick();
            // Waits only for the request to arrive, not for its reply, which the latch is still
            // holding.
            for (int i = 0; i < 300 && votes.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The same view is bound to the second post while the first post's vote is in flight.
            // The view is laid out again so the new rows exist.
            view.setParams(second, true, "", -1);
            layout(view);
            // Only now may the server answer the first post's vote.
            answer.countDown();
            // Stops as soon as either poll closes. The assertions then require that the closed one
            // was the voted first post and that the second stays open.
            for (int i = 0; i < 300 && first.voteItemListModel.isCanVote() && second.voteItemListModel.isCanVote(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The rebind sends no vote of its own: the server saw only the one request.
            assertEquals(1, votes.size());
            assertFalse(first.voteItemListModel.isCanVote());
            assertTrue(second.voteItemListModel.isCanVote());
        } finally {
            // Counting down again does nothing once the latch is at zero. When an assertion fails
            // early, it keeps a handler thread from waiting out its 10 s before the server stops.
            answer.countDown();
            server.stop(0);
        }
    }

    /**
     * Builds a votable poll of two options, Yes (id a) and No (id b), attached to a post with the
     * given id. This is the same shape the first test builds inline.
     */
    private static Post textPoll(long id) {
        Post post = new Post();
        post.id = id;
        PostVoteInfo poll = new PostVoteInfo();
        poll.setCanVote(true);
        poll.setVoteOptionType(1);
        List<VoteOptionShowItem> options = new ArrayList<>();
        options.add(option("a", "Yes", "1"));
        options.add(option("b", "No", "2"));
        poll.setVoteItemModels(options);
        post.voteItemListModel = poll;
        return post;
    }

    /**
     * Builds one option row. The id is what the vote request names, the text is shown in the row's
     * tv_content, and the number goes into showNumber, which is set apart from the select count
     * read after voting.
     */
    private static VoteOptionShowItem option(String id, String text, String number) {
        VoteOptionShowItem item = new VoteOptionShowItem();
        item.setId(id);
        item.setContent(text);
        item.setShowNumber(number);
        item.setType(1);
        return item;
    }

    /**
     * Measures to an exact 1080 px width and at most 1920 px height, then lays the view out at its
     * measured height. This is the pass RecyclerView needs before it attaches its rows.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }
}
