package cn.syvefen.android.client.component.middle.platform.utils.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.cynevel.android.component.RouterConfig;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.login.phone.WelcomeLoginActivity;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.lib.basic.app.MartianApp;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A28: tapping a push opens its page: an in-app push its link (with title and text), a system push the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushJumpHelperTest.App.class)
public class PushJumpHelperTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        @Override
        protected void init() {
        }
    }

    /** A system push with no page of its own opens the home page on its first tab. */
    @Test
    public void systemPushWithoutPageOpensHome() throws Exception {
        Intent intent = PushJumpHelper.createPushIntent(new JSONObject().put("from", "0").put("type", "PLANET"), true);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("home_idex", -1));
    }

    @Test
    public void inAppPushOpensItsLinkWithTitleAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SoulRouter.init(new RouterConfig.Builder(app).build());
        JSONObject push = new JSONObject().put("from", "u2").put("type", "MATCH")
                .put("ixdeRiaUrl", "/ixderia/login").put("title", "Hi").put("text", "a new match");
        assertNull(PushJumpHelper.createPushIntent(push, false));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeLoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Hi", opened.getStringExtra("title"));
        assertEquals("a new match", opened.getStringExtra("text"));
        assertEquals("PUSH", opened.getStringExtra("sourcePush"));
    }
}
