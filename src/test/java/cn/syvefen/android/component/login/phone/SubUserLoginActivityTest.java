/*
 * Drives the sub-account login route under Robolectric. It navigates to /account/subUserLogin with
 * a phone number, takes the intent Robolectric recorded, and builds SubUserLoginActivity from that
 * intent by hand. The activity must host a LoginFragment in R.id.container that received the phone
 * as its "phone" argument and shows the phone field. Two MMKV flags are read while the screen is
 * alive, and one of them is read again after the full teardown to see that it was cleared.
 */
package cn.syvefen.android.component.login.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import com.tencent.mmkv.MMKV;
import cn.syvefen.android.component.login.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A03: adding a sub-account opens the login page in its own screen, marking the login as a sub-account one until it closes. */
@RunWith(RobolectricTestRunner.class)
public class SubUserLoginActivityTest {

    @Test
    public void subAccountLoginOpensLoginPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();

        // The number passed here is the one asserted on the fragment's arguments below, so the
        // activity has to hand its extras on to the fragment.
        SoulRouter.instance().build("/account/subUserLogin").withString("phone", "13800001111").navigate();
        SignedInApp.idle(1);
        // Robolectric only records started activities instead of launching them, so the intent is
        // fetched here and built into an activity explicitly.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SubUserLoginActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SubUserLoginActivity> controller = Robolectric.buildActivity(SubUserLoginActivity.class, open).setup();
        SubUserLoginActivity activity = controller.get();
        SignedInApp.idle(1);
        Fragment login = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(login), login instanceof LoginFragment);
        assertEquals("13800001111", login.requireArguments().getString("phone"));
        assertTrue(login.getView().findViewById(R.id.et_phone_number).isShown());

        // while it is open, a login here counts as a sub-account login (the home frame re-inits after it)
        assertTrue(MMKV.defaultMMKV().getBoolean("isFromSubUserLogin", false));
        assertTrue(MMKV.defaultMMKV().getBoolean("reInitHeavenFragment", false));
        controller.pause().stop().destroy();
        // The default false means this passes whether the key was removed or set to false. Which
        // of pause, stop or destroy clears it is not pinned down.
        assertFalse(MMKV.defaultMMKV().getBoolean("isFromSubUserLogin", false));
    }
}
