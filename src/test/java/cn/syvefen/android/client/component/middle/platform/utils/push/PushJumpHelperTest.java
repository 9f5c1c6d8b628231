package cn.syvefen.android.client.component.middle.platform.utils.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.cynevel.android.component.RouterConfig;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.login.phone.WelcomeLoginActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A28: tapping an in-app push opens the page its link names, with the push's title and text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushJumpHelperTest {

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
