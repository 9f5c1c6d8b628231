/*
 * Turns system notifications off in the shadow NotificationManager, then opens the notice settings
 * through the router with a signature extra and checks that the switch is not selected. Tapping
 * the setting row must start the app notification settings action for this package. Notifications
 * are then turned on and the activity is paused and resumed; after that, the switch is selected.
 * finally leaves the shadow with notifications enabled whether the test passed or not.
 */
package cn.syvefen.android.component.home.ixderia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A18: the game-partner notice settings (/user/noticeManagerActivity) show the system switch and open the system page to change it. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeNoticeManagerActivityTest {

    @Test
    public void switchFollowsSystemSettingChangedThere() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Set before the activity is created, so its first read of the system state sees
        // notifications off.
        shadowOf(notices).setNotificationsEnabled(false);

        SoulRouter.instance().build("/user/noticeManagerActivity").withString("signature", "Owl1518").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeNoticeManagerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<UserHomeNoticeManagerActivity> controller = Robolectric.buildActivity(UserHomeNoticeManagerActivity.class, open).setup();
        try {
            View switchTv = controller.get().findViewById(R.id.switchTv);
            assertFalse(switchTv.isSelected());

            controller.get().findViewById(R.id.setting).performClick();
            Intent settings = shadowOf(app).getNextStartedActivity();
            // Only the action and the package extra are checked; Robolectric records the intent
            // without opening any settings page.
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
            assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

            // turned on there, the switch shows it on return
            shadowOf(notices).setNotificationsEnabled(true);
            // Pause and resume replay the return from the settings page. The switch is expected to
            // show the new system state after this.
            controller.pause().resume();
            SignedInApp.idle(1);
            assertTrue(switchTv.isSelected());
        } finally {
            controller.pause().stop().destroy();
            // Restores the enabled state so later tests in the process see notifications on.
            shadowOf(notices).setNotificationsEnabled(true);
        }
    }
}
