/*
 * Checks that tapping the recommend setting's switch stores the mute-on-enter flag in SKV storage
 * and that a fresh screen reads it back. The test seeds both keys, opens the screen, taps the
 * switch and checks storage. It then tears that screen down and opens a second one, whose tap must
 * flip the stored flag back off.
 */
package cn.syvefen.cpnt_welnelor.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.cpnt_welnelor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A20: the hall's recommend setting (opened from its menu as the hall does): a tap mutes rooms entered from the recommend page, and the next visit shows it on. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSettingActivityTest {

    @Test
    public void tapTurnsEnterSilenceOnAndItStaysOn() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Seeding the mute key off and the cancel key on means each assertion below only passes if
        // the tap actually changed that key.
        SKV.single().putBoolean("switch_rec_enter_silence", false);
        SKV.single().putBoolean("key_cancel_enter_silence", true);
        Intent open = new Intent(app, RecommendSettingActivity.class);
        ActivityController<RecommendSettingActivity> page = Robolectric.buildActivity(RecommendSettingActivity.class, open).setup();
        try {
            page.get().findViewById(R.id.switchView).performClick();
            // Lets work posted by the click run before storage is read.
            SignedInApp.idle(1);
            assertTrue(SKV.single().getBoolean("switch_rec_enter_silence", false));
            assertFalse("turning mute on clears the cancel flag", SKV.single().getBoolean("key_cancel_enter_silence", true));
        } finally {
            // Runs in finally, so the first screen is destroyed even when an assertion fails,
            // before the second one is built.
            page.pause().stop().destroy();
        }
        // The second screen gets a plain intent, so its switch state can only come from what the
        // first tap stored.
        ActivityController<RecommendSettingActivity> again = Robolectric.buildActivity(RecommendSettingActivity.class, new Intent(app, RecommendSettingActivity.class)).setup();
        try {
            again.get().findViewById(R.id.switchView).performClick();
            SignedInApp.idle(1);
            // Passing true as the default makes a missing key fail this check too, so it only
            // passes when the stored value is false.
            assertFalse("the switch opened on, so a tap turns it off", SKV.single().getBoolean("switch_rec_enter_silence", true));
        } finally {
            again.pause().stop().destroy();
        }
    }
}
