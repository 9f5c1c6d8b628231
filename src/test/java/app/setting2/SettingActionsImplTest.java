/*
 * Resolves the ISetting service through SoulRouter and checks it is a SettingActionsImpl. It then
 * asks the service to launch the contacts page from a bare Robolectric activity and reads the
 * intent that activity started from its shadow.
 */
package app.setting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.setting.contacts.ContactActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A30: a web page asks to pick contacts; the setting service (/service/setting) opens the contacts page in that mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingActionsImplTest {

    @Test
    public void contactsPageOpensInAskedMode() {
        ISetting setting = SoulRouter.instance().service(ISetting.class);
        assertTrue(setting instanceof SettingActionsImpl);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode 3 must come back unchanged in the intent's "type" extra; the default of -1 in the
        // read below keeps a missing extra apart from any real mode.
        setting.launchContactActivity(page, 3);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("type", -1));
    }
}
