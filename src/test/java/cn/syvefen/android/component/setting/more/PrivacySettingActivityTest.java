/*
 * Opens the privacy settings by their route, as the own user page's tip does, then taps the
 * blacklist entry and checks that the next started activity is the blacklist screen.
 */
package cn.syvefen.android.component.setting.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A30: the privacy settings (the own user page's hide-record tip opens them) lead to the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Test
    public void privacySettingsOpenTheBlacklist() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // The router tasks run before navigate so the route resolves to its activity.
        new RouterTaskAction(app).invoke();
        // as the own user page's hide-record tip opens it
        SoulRouter.instance().build("/setting/privacySetting").navigate();
        // Robolectric records the routed start on the application instead of creating the screen,
        // so the class is checked and the screen is built from the intent.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacySettingActivity.class.getName(), open.getComponent().getClassName());
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class, open).setup().get();

        page.findViewById(R.id.privacy_blacklist).performClick();
        // One idle round lets the click's start be recorded before it is read.
        SignedInApp.idle(1);
        Intent blacklist = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingBlacklistActivity.class.getName(), blacklist.getComponent().getClassName());
    }
}
