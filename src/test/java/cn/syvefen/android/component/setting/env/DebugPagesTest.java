/*
 * Exercises four pages reached from the environment page: the API log, the game config lookup, the
 * common view sample and the party IM status. Each test builds the environment page through
 * envPage, clicks one entry, and uses opened to turn the next recorded activity intent into a live
 * activity after checking its class. Tests that hit the network start LocalApi and register canned
 * answers per path before the request is made. AppConfig2.logEnabled is static state shared by
 * every test in the JVM, so the @After hook turns it off again.
 */
package cn.syvefen.android.component.setting.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.context.AppConfig2;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.planet.apiservice.RobotCallApi;
import cn.syvefen.android.component.planet.videomatch.api.bean.RemainTimesModel;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorExtKt;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A31: the debug pages the environment page (/debug/envSwitch) opens. */
@RunWith(RobolectricTestRunner.class)
public class DebugPagesTest {

    @After
    public void logsOff() {
        // Reset after every test, because envPage turns this static flag on and later tests in the
        // same JVM would otherwise inherit it.
        AppConfig2.logEnabled = false;
    }

    /** The environment page, opened by its route, with its debug entries. */
    private static EnvActivity envPage(Application app) throws Exception {
        // The steps run in a fixed order: start the signed-in app, invoke the router tasks on the
        // application, set the log flag, and only then navigate to the route.
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        AppConfig2.logEnabled = true;
        SoulRouter.instance().build("/debug/envSwitch").navigate();
        SignedInApp.idle(1);
        Intent open = shadowOf(app).getNextStartedActivity();
        EnvActivity page = Robolectric.buildActivity(EnvActivity.class, open).setup().get();
        // Drains every service start the page queued, so a later getNextStartedService sees only
        // starts made after this point. The loop body is empty because each call removes one
        // entry.
        while (shadowOf(app).getNextStartedService() != null) { }
        return page;
    }

    private static <T extends Activity> T opened(Application app, Class<T> page) {
        Intent open = shadowOf(app).getNextStartedActivity();
        // Fails with a class mismatch instead of building the wrong activity. A null intent would
        // throw here, meaning no page was started.
        assertEquals(page.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(page, open).setup().get();
    }

    @Test
    public void apiLogListsTheLatestRequests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnvActivity env = envPage(app);
        LocalApi.start(app);
        LocalApi.answer("/robot/call/remainTimesAndSpeedCards", "{\"remainTimes\":4}");
        AtomicBoolean answered = new AtomicBoolean();
        // Makes a request through the app's API layer, which LocalApi answers with remainTimes 4.
        // The callback only records that an answer arrived.
        RobotCallApi.remainTimesAndSpeedCards(new SimpleHttpCallback<RemainTimesModel>() {
            @Override
            public void onNext(RemainTimesModel model) {
                answered.set(true);
            }
        });
        // The supplier returns null until onNext has run and true afterwards, so the request has
        // completed before the log page is opened.
        SignedInApp.await(() -> answered.get() ? true : null);

        env.findViewById(R.id.api_log).performClick();
        ApiLogActivity log = opened(app, ApiLogActivity.class);
        String shown = ((TextView) log.findViewById(R.id.debug_text)).getText().toString();
        assertTrue(shown, shown.contains("/robot/call/remainTimesAndSpeedCards"));
        // Also pins that the route /debug/apiLogNew resolves to this same page class.
        assertEquals(ApiLogActivity.class, SoulRouter.instance().build("/debug/apiLogNew").getDestination());
    }

    @Test
    public void gameConfigShowsTheServersConfigOfAGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnvActivity env = envPage(app);
        LocalApi.start(app);
        LocalApi.answer("/common", "{\"id\":\"7702\",\"version\":\"3.1\",\"type\":\"stream\",\"h5Url\":\"https://game.example/heron\"}");

        env.findViewById(R.id.game_config).performClick();
        GameConfigDebugActivity page = opened(app, GameConfigDebugActivity.class);
        ((EditText) page.findViewById(R.id.debug_game_id)).setText("7702");
        page.findViewById(R.id.debug_game_query).performClick();
        TextView result = page.findViewById(R.id.debug_text);
        // Waits until the shown result contains part of the h5Url from the canned answer, which
        // shows the response reached the page.
        SignedInApp.await(() -> result.getText().toString().contains("game.example/heron") ? true : null);
        assertTrue(LocalApi.awaitAsked("/common").get(0).contains("gameId=7702"));
    }

    @Test
    public void commonViewPageShowsTheGeneralTemplate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnvActivity env = envPage(app);
        env.findViewById(R.id.tv_common_view).performClick();
        CommonViewDebugActivity page = opened(app, CommonViewDebugActivity.class);
        ViewGroup container = page.findViewById(R.id.debug_common_view_container);
        // Exactly one child is expected, and it must be a CommonView.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof CommonView);
    }

    @Test
    public void partyImPageTellsThePartyRoomOrNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnvActivity env = envPage(app);
        env.findViewById(R.id.party_im).performClick();
        PartyImDebugActivity page = opened(app, PartyImDebugActivity.class);
        // a party room an earlier test of this JVM opened may still be the registered one
        AlleTorDriver driver = AlleTorDriverRegistry.INSTANCE.resolveDriver(null, null);
        String expected = driver == null ? "未在派对房间中" : "派对房间 " + AlleTorExtKt.getRoomId(driver);
        assertTrue(SignedInApp.shows(page.getWindow().getDecorView(), expected));
    }
}
