/*
 * Checks the two match pages that routes open, using canned server answers from the local API.
 * Each test starts the app, runs the router task, answers the remaining-calls endpoint and
 * navigates a path. The shared helper then takes the recorded intent, checks its target and builds
 * that activity. The video page must show the remaining times and speed cards. The robot page must
 * show the remaining and total calls, and its card button must start a page whose url extra
 * carries the jump link passed to the route.
 */
package cn.syvefen.android.component.planet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.planet.ringmatch.RobotPlanetActionActivity;
import cn.syvefen.android.component.planet.videomatch.VideoMatchPrepareActivity;
import com.syvefen.android.planet.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A25: the match pages the H5 bridge and the avatar pages open show the calls the server leaves. */
@RunWith(RobolectricTestRunner.class)
public class PlanetMatchPagesTest {

    /**
     * This must follow a navigate call: it takes the next activity start recorded on the
     * application's shadow, checks its class, and builds and sets up that activity from the same
     * intent.
     */
    private static <T extends Activity> T opened(Application app, Class<T> page) {
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(page, open).setup().get();
    }

    @Test
    public void videoMatchPrepareShowsTheMatchesLeft() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Later assertions rely on this canned answer: remainTimes 3 must show as the remaining
        // count and remainSpeedCards 2 as the card count.
        LocalApi.answer("/robot/call/remainTimesAndSpeedCards", "{\"remainTimes\":3,\"remainSpeedCards\":2}");

        // as the H5 bridge's goToVideoMatch opens it
        SoulRouter.instance().build("/planet/videoMatchPrepare").withFlags(603979776).navigate(app);
        VideoMatchPrepareActivity page = opened(app, VideoMatchPrepareActivity.class);
        // await keeps idling until the text is shown, so the page's server call has finished
        // before the card count is checked.
        SignedInApp.await(() -> SignedInApp.shownText(page.getWindow().getDecorView(), "今日剩余 3 次"));
        assertTrue(SignedInApp.shows(page.getWindow().getDecorView(), "加速卡 2 张"));
        // the avatar pages' path
        assertEquals(VideoMatchPrepareActivity.class, SoulRouter.instance().build("/videoMatch/VideoMatchReady").getDestination());
    }

    @Test
    public void robotPlanetActionShowsTheCallsLeftAndOpensTheCard() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // With remainTimes 5 and sumTimes 9, the page is expected to show "剩余 5 次，共 9 次".
        LocalApi.answer("/robot/call/remainTimesAndSpeedCards", "{\"remainTimes\":5,\"sumTimes\":9}");

        // as the H5 bridge's getActivityInfo opens it
        SoulRouter.instance().build("/planet/RobotPlanetActionActivity").withString("identity", "robot")
                .withString("activityId", "act-8803").withString("source", "h5").withString("mediaId", "m1")
                .withString("imCardJumpUrl", "https://app.example/robot/card-8803").navigate();
        RobotPlanetActionActivity page = opened(app, RobotPlanetActionActivity.class);
        SignedInApp.await(() -> SignedInApp.shownText(page.getWindow().getDecorView(), "剩余 5 次，共 9 次"));

        page.findViewById(R.id.robot_open_card).performClick();
        // One idle round lets the click's start be recorded before it is read.
        SignedInApp.idle(1);
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals("https://app.example/robot/card-8803", card.getStringExtra("url"));
    }
}
