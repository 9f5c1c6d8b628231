/*
 * Runs the bubble publishing screen against an in-process HttpServer on a free local port, whose
 * four bubbling endpoints answer fixed JSON while the add endpoint also records each request body.
 * The test wires the app's holder, MMKV and API clients by hand, builds the activity, and pumps
 * the main looper in short sleep-and-idle rounds until the daily list, each pop list and the
 * finish appear. pickFromPop relies on the screen being in edit mode from the previous pick, and
 * the last pick decides the stateTip that is sent.
 */
package cn.syvefen.android.component.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.lib.basic.app.MartianApp;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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

/**
 * A26: blowing a bubble: pick one of the daily states, go back, pick a clock-in, go back, pick a mood from its pop, add a
 * line, send; the mood and the line go to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BubblePublishedActivityTest.App.class)
public class BubblePublishedActivityTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        /**
         * Left empty so the base app's start sequence never runs; the test sets up the holder,
         * MMKV, ApiClient2 and the USER client itself.
         */
        @Override
        protected void init() {
        }
    }

    @Test
    public void pickedDailyStateIsSentWithTheLine() throws Exception {
        List<String> sent = new ArrayList<>();
        // Port 0 lets the system choose a free port, read back later for the base URL; backlog 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Two daily states, so with the header row the list reaches three items: Reading at
        // position 1, Running at 2.
        server.createContext("/bubbling/queryDailyConfig", ex -> reply(ex,
                "{\"code\":10001,\"data\":{\"list\":[{\"stateTip\":\"Reading\",\"emoji\":\"\"},{\"stateTip\":\"Running\",\"emoji\":\"\"}]}}"));
        // Nothing is done yet and one more clock-in exists, so the clock-in pop's moreRv holds
        // just Gym at position 0.
        server.createContext("/bubbling/queryClockedInConfig", ex -> reply(ex,
                "{\"code\":10001,\"data\":{\"done\":[],\"more\":[{\"stateTip\":\"Gym\",\"emoji\":\"\"}]}}"));
        server.createContext("/bubbling/queryMoodConfig", ex -> reply(ex, "{\"code\":10001,\"data\":[{\"tip\":\"Calm\",\"emoji\":\"\"}]}"));
        server.createContext("/bubbling/add", ex -> {
            // URL-decoding turns encoded spaces back, so the plain "desc=five km" substring can be
            // matched.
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
            // The static USER client must point at the local server before the activity is built,
            // so its bubbling requests reach the stubs.
            ApiConstants.USER = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<BubblePublishedActivity> controller = Robolectric.buildActivity(BubblePublishedActivity.class).setup();
            BubblePublishedActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.statusRv);
            // the header (clock-in / mood) and the two daily states
            for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
                idle();
            }
            controller.visible();
            // Measuring and laying out by hand gives the list a size so it binds rows; without it
            // findViewHolderForAdapterPosition returns null.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            // Position 2 is the second daily state because position 0 is the header.
            assertEquals("Running", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.statusTipTv)).getText().toString());

            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            idle();
            assertEquals("Running", ((TextView) activity.findViewById(R.id.statusTv)).getText().toString());
            View clockIn = activity.findViewById(R.id.signatureFl);
            View mood = activity.findViewById(R.id.moodFl);
            // Gym replaces Running, then Calm replaces Gym; each pick checks that statusTv shows
            // its tip.
            pickFromPop(activity, clockIn, R.id.moreRv, "Gym");
            pickFromPop(activity, mood, R.id.moodRv, "Calm");
            ((EditText) activity.findViewById(R.id.inputEdt)).setText("five km");
            activity.findViewById(R.id.confirmTv).performClick();
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                idle();
            }
            assertEquals(1, sent.size());
            // Calm, the last pick, is the stateTip sent, not Running from the list; each assert
            // prints the whole body on failure.
            assertTrue(sent.get(0), sent.get(0).contains("stateTip=Calm"));
            assertTrue(sent.get(0), sent.get(0).contains("desc=five km"));
            assertTrue(sent.get(0), sent.get(0).contains("bubblingType=2"));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    /** Back to the list (once edit mode has faded in), then header opens its pop, whose row reading tip is picked. */
    private static void pickFromPop(BubblePublishedActivity activity, View header, int listId, String tip) throws Exception {
        // the back button takes one tap in 500 ms (on the wall clock)
        Thread.sleep(600);
        // Advancing the looper clock by a second lets delayed work posted for the fade run before
        // the back tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.backIv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        header.performClick();
        // The pop opens in its own window, so every root view WindowManagerGlobal knows of is
        // searched, not just the activity's decor view.
        RecyclerView rows = SignedInApp.await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                RecyclerView shown = WindowManagerGlobal.getInstance().getRootView(name).findViewById(listId);
                // A list without an adapter or rows is passed over, so the search waits until the
                // config stub's answer is bound.
                if (shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0) return shown;
            }
            return null;
        });
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the only row either stub gives: Gym in moreRv, Calm in moodRv.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(tip, ((TextView) activity.findViewById(R.id.statusTv)).getText().toString());
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        // Content length is the UTF-8 byte count, not the string length, so non-ASCII text is sent
        // whole.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void idle() throws InterruptedException {
        // Runs what is queued on the main looper, then sleeps 20 ms so server and background
        // threads can post results for the next round.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
