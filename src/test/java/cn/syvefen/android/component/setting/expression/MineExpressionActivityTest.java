/*
 * Tests the my-expressions grid in edit mode: deleting a picked expression, moving an expression
 * to the front, and moving a graffiti item to the front. The delete test runs on a bare
 * application whose init does nothing, points the API client at a JDK HttpServer on a free local
 * port, and records each edit request's query. The move tests run on the TalvaFen application,
 * sign in through signedIn and answer the edit call through LocalApi. Each test seeds the stored
 * lists in MessagePrefs before opening the screen, turns on edit mode, picks a cell, taps the
 * action and waits for the bottom bar to hide.
 */
package cn.syvefen.android.component.setting.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import app.http.LocalApi;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.cynevel.android.component.SoulRouter;
import cn.dorvivan.android.TalvaFen;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.basic.app.MartianApp;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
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
 * A12: managing my expressions: in edit mode the picked expression is deleted on the server and the screen leaves edit
 * mode; a picked expression (or graffiti) moved to the front stands there once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MineExpressionActivityTest.App.class)
public class MineExpressionActivityTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        /**
         * The empty body is why the delete test sets up the application holder, MMKV, router tasks
         * and API clients itself.
         */
        @Override
        protected void init() {
        }
    }

    @Test
    public void pickedExpressionIsDeleted() throws Exception {
        // Filled on the server's handler thread with one query string per edit request, and read
        // only after the wait loop below.
        List<String> edits = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // to build the base URL; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/personal/expression/edit", ex -> {
            edits.add(ex.getRequestURI().getQuery());
            reply(ex, "{\"code\":10001,\"data\":null}");
        });
        // HttpServer routes by the longest matching path prefix, so this handler answers any path
        // under it that the edit context does not claim.
        server.createContext("/user/custom/expression", ex -> reply(ex,
                "{\"code\":10001,\"data\":[{\"id\":11,\"packUrl\":\"http://127.0.0.1/a.png\"}]}"));
        server.start();
        try {
            // With init empty, the screen's dependencies are set up here in this order:
            // application holder, MMKV storage, router tasks, then ApiClient2 with fixed test
            // values.
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // The base URL ends in a slash so the request paths join onto it.
            ApiConstants.APIA = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Mine me = new Mine();
            me.userIdEcpt = "me1";
            UserSession.setCurrentUser(me);
            // Two stored expressions, 11 and 22; the server list above holds only 11, so the count
            // of 3 right after setup is these two plus the add cell.
            MessagePrefs.setCustomExpression("[{\"id\":11,\"packUrl\":\"http://127.0.0.1/a.png\"},{\"id\":22,\"packUrl\":\"http://127.0.0.1/b.png\"}]");

            ActivityController<MineExpressionActivity> controller = Robolectric.buildActivity(MineExpressionActivity.class).setup();
            MineExpressionActivity activity = controller.get();
            GridView grid = activity.findViewById(R.id.expression_grid);
            // the add cell and my two expressions
            assertEquals(3, grid.getAdapter().getCount());

            // Tapping the finish toggle enters edit mode, which the visible bottom bar confirms.
            activity.findViewById(R.id.exp_finish).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomLayout).getVisibility());
            // Position 0 is the add cell and 1 is expression 11, so position 2 is expression 22;
            // getView builds that cell, and clicking it picks the item.
            grid.getAdapter().getView(2, null, grid).performClick();
            activity.findViewById(R.id.expression_delete).performClick();
            // At most 300 rounds of 20 ms, about six seconds: each round drains the main looper so
            // the response callback can run, and sleeps so the server thread can answer; the loop
            // stops once the bar hides.
            for (int i = 0; i < 300 && activity.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, edits.size());
            // The query must end in the picked id, 22, with the DELETE type.
            assertTrue(edits.get(0), edits.get(0).endsWith("ids=22&type=DELETE"));
            assertEquals(View.GONE, activity.findViewById(R.id.bottomLayout).getVisibility());
            // The toggle's label going back to edit_only shows the screen left edit mode.
            assertEquals(activity.getString(R.string.edit_only), ((TextView) activity.findViewById(R.id.exp_finish)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Sends the JSON with a fixed length taken from the UTF-8 bytes; closing the body stream in
     * try-with-resources completes the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    @Config(application = TalvaFen.class)
    public void movedExpressionStandsOnceAtFront() throws Exception {
        Application app = signedIn();
        // Seven stored expressions, 801 through 807; with the add cell at position 0, position 3
        // is 803.
        MessagePrefs.setCustomExpression(stored(801, 807));

        // Robolectric records the route's start on the application, and the next line builds the
        // screen from that intent.
        SoulRouter.instance().build("/publish/mineExpressionActivity").navigate();
        MineExpressionActivity activity = Robolectric.buildActivity(MineExpressionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        GridView grid = activity.findViewById(R.id.expression_grid);
        activity.findViewById(R.id.exp_finish).performClick();
        grid.getAdapter().getView(3, null, grid).performClick(); // 803, after the add cell
        activity.findViewById(R.id.expression_move).performClick();
        // The bottom bar hides once the move has been answered and edit mode ends.
        SignedInApp.await(() -> activity.findViewById(R.id.bottomLayout).getVisibility() == View.GONE ? true : null);

        assertTrue(LocalApi.awaitAsked("/user/personal/expression/edit").get(0).contains("ids=803&type=TOP"));
        List<Long> shown = new ArrayList<>();
        // Index 0 is the add cell, so the expression ids are read from index 1.
        for (int i = 1; i < grid.getAdapter().getCount(); i++) shown.add(((Expression) grid.getAdapter().getItem(i)).id);
        // Expected order: 803 first, then the other six in their old order, seven ids in all, so
        // the moved item is not left at its old place as well.
        assertEquals(Arrays.asList(803L, 801L, 802L, 804L, 805L, 806L, 807L), shown);
    }

    @Test
    @Config(application = TalvaFen.class)
    public void movedGraffitiStandsOnceAtFront() throws Exception {
        Application app = signedIn();
        // Five graffiti items, 901 through 905, stored apart from the one custom expression 11,
        // which is later checked for being unchanged.
        MessagePrefs.setTuyaExpression(stored(901, 905));
        MessagePrefs.setCustomExpression(stored(11, 11));

        SoulRouter.instance().build("/publish/mineTuyaExpressionActivity").navigate();
        MineTuyaExpressionActivity activity = Robolectric.buildActivity(MineTuyaExpressionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        GridView grid = activity.findViewById(R.id.expression_grid);
        activity.findViewById(R.id.exp_finish).performClick();
        // The graffiti grid has no add cell, so position 0 is 901 and position 2 is 903.
        grid.getAdapter().getView(2, null, grid).performClick(); // 903
        activity.findViewById(R.id.expression_move).performClick();
        SignedInApp.await(() -> activity.findViewById(R.id.bottomLayout).getVisibility() == View.GONE ? true : null);

        assertTrue(LocalApi.awaitAsked("/user/personal/expression/edit").get(0).contains("ids=903&type=TOP"));
        List<Integer> shown = new ArrayList<>();
        // Reading from index 0 covers every cell, since each one is a graffiti item.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) shown.add(((ExpressionTuyaBean) grid.getAdapter().getItem(i)).id);
        assertEquals(Arrays.asList(903, 901, 902, 904, 905), shown);
        // The move of a graffiti item must leave the custom list string exactly as stored.
        assertEquals("my expressions stay as they were", stored(11, 11), MessagePrefs.getCustomExpression());
    }

    /** The signed-in app, its server answering the expression edits (move, delete). */
    private static Application signedIn() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // One answer serves both edit types, move and delete.
        LocalApi.answer("/user/personal/expression/edit", "null");
        return app;
    }

    /** Stored expressions with the ids from to to, as the app keeps them. */
    private static String stored(int from, int to) {
        List<String> list = new ArrayList<>();
        // Both bounds are inclusive, so stored(11, 11) yields one item and stored(801, 807) yields
        // seven; each packUrl is built from its id.
        for (int id = from; id <= to; id++) list.add("{\"id\":" + id + ",\"packUrl\":\"http://127.0.0.1/" + id + ".png\"}");
        return "[" + String.join(",", list) + "]";
    }
}
