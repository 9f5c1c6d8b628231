/*
 * Two route checks. In the first, a visitor's login prompt starts WelcomeLoginActivity, and
 * building that intent gives a LoginFragment in the container. In the second, a signed-in user's
 * measure route starts MeasureActivity, which shows a stubbed question. Tapping its first option
 * then sends a submit request carrying the question's id. Both tests register routes with
 * RouterTaskAction before anything navigates.
 */
package cn.syvefen.android.component.login.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import androidx.fragment.app.Fragment;
import app.context.AppHolder;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.view.MeasureActivity;
import cn.syvefen.android.square.utils.VisitorUtils;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A02: a visitor's login prompt opens the login screen; the measure-required route opens the personality test,
 * which shows the loaded questions and sends the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRoutesTest {

    @Test
    public void visitorLoginOpensTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        // The first test sets up AppHolder and MMKV itself instead of calling SignedInApp.start.
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();
        VisitorUtils.gotoLogin("log in to see more");
        // Read without polling, so gotoLogin must have started the activity by the time it
        // returns.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeLoginActivity.class.getName(), open.getComponent().getClassName());
        WelcomeLoginActivity activity = Robolectric.buildActivity(WelcomeLoginActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(String.valueOf(fragment), fragment instanceof LoginFragment);
    }

    @Test
    public void measureHomeRouteOpensTheTest() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // reply is used instead of answer, with a list of question lists as the body; the one
        // question has id 5.
        LocalApi.reply("/measure/list", "[[{\"id\":5,\"name\":\"Quiet evenings?\",\"a\":\"yes\",\"b\":\"no\"}]]");
        LocalApi.answer("/measure/submit", "{}");
        SoulRouter.instance().build("/measure/MeasureHomeActivity").navigate();
        // await returns once the route's started intent is seen.
        Intent open = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MeasureActivity.class.getName(), open.getComponent().getClassName());
        MeasureActivity test = Robolectric.buildActivity(MeasureActivity.class, open).setup().get();
        View card = SignedInApp.await(() -> SignedInApp.shownText(test.getWindow().getDecorView(), "Quiet evenings?"));
        ((View) card.getParent()).findViewById(R.id.flCardOne).performClick();
        // The submitted answers must name question id 5 in their JSON body.
        assertTrue(LocalApi.awaitAsked("/measure/submit").get(0).contains("\"id\":5"));
    }
}
