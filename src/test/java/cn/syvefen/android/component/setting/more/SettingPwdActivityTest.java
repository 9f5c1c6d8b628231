/*
 * Tests the change-password screen reached by its route. A valid change must send MD5 hex digests
 * of the old and new passwords and never the plain new one. A server refusal must show the
 * server's message as a toast, and a new password of letters only must send nothing. open does the
 * shared setup, fills the fields and taps confirm. The refusal test repeats that setup by hand
 * because it needs the refusal answer and activity recording in place first.
 */
package cn.syvefen.android.component.setting.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import app.http.LocalApi;
import app.util2.SharedPrefs;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A30: changing my password (route /setting/SettingPwdActivity) sends the old and new ones hashed; a new password of letters only is refused unsent. */
@RunWith(RobolectricTestRunner.class)
public class SettingPwdActivityTest {

    /**
     * Signs in, registers routes, answers the password call, sets the have-password flag, and
     * opens the screen by route. It fills the old password and the new one twice, then taps
     * confirm. Returns the controller so each caller tears the screen down.
     */
    private static ActivityController<SettingPwdActivity> open(String oldPwd, String newPwd) throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/password", "null");
        // Stored before the screen is created by the route below.
        SharedPrefs.putBoolean("data_havePasswd", true);
        SoulRouter.instance().build("/setting/SettingPwdActivity").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens the screen", open);
        ActivityController<SettingPwdActivity> screen = Robolectric.buildActivity(SettingPwdActivity.class, open).setup();
        ((EditText) screen.get().findViewById(R.id.setting_one_pwd)).setText(oldPwd);
        ((EditText) screen.get().findViewById(R.id.setting_two_pwd)).setText(newPwd);
        ((EditText) screen.get().findViewById(R.id.setting_three_pwd)).setText(newPwd);
        // Even the letters-only case passes this check, so that refusal happens when confirm is
        // tapped, not by disabling the button.
        assertTrue(screen.get().findViewById(R.id.setting_sure).isEnabled());
        screen.get().findViewById(R.id.setting_sure).performClick();
        return screen;
    }

    private static String md5(String text) throws Exception {
        // Signum 1 makes BigInteger read the digest as positive, and %032x pads to 32 hex digits;
        // a digest whose first byte is 0x0f would otherwise lose its leading zero and print 31
        // digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void newPasswordIsSentHashed() throws Exception {
        ActivityController<SettingPwdActivity> screen = open("oldpass8801", "newpass8802");
        // Up to 50 idle rounds until the password request is recorded.
        for (int i = 0; i < 50 && LocalApi.asked("/user/password").isEmpty(); i++) SignedInApp.idle(1);

        String asked = LocalApi.asked("/user/password").get(0);
        assertTrue(asked, asked.contains("password=" + md5("oldpass8801")) && asked.contains("newPassword=" + md5("newpass8802")));
        // The plain new password must appear nowhere in the request, only its digest.
        assertTrue(!asked.contains("newpass8802"));
        screen.pause().stop().destroy();
    }

    @Test
    public void refusedChangeShowsTheServerMessage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The fake server refuses the call with an error code and this message, which the toast
        // must then show.
        LocalApi.refuse("/user/password", 10002, "原密码错误");
        SharedPrefs.putBoolean("data_havePasswd", true);
        SignedInApp.recordsActivities(app); // the toast shows on the top activity
        SoulRouter.instance().build("/setting/SettingPwdActivity").navigate();
        ActivityController<SettingPwdActivity> screen =
                Robolectric.buildActivity(SettingPwdActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ((EditText) screen.get().findViewById(R.id.setting_one_pwd)).setText("oldpass8805");
        ((EditText) screen.get().findViewById(R.id.setting_two_pwd)).setText("newpass8806");
        ((EditText) screen.get().findViewById(R.id.setting_three_pwd)).setText("newpass8806");
        screen.get().findViewById(R.id.setting_sure).performClick();

        // the message shows as a toast over the screen
        SignedInApp.await(() -> {
            // A toast gets its own window root, not inside the activity's decor view, so every
            // root view the window manager holds is searched.
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                if (SignedInApp.shows(WindowManagerGlobal.getInstance().getRootView(name), "原密码错误")) return true;
            }
            return null;
        });
        screen.pause().stop().destroy();
    }

    @Test
    public void lettersOnlyPasswordIsNotSent() throws Exception {
        // onlyletters has no digit, which is the case that must be refused unsent.
        ActivityController<SettingPwdActivity> screen = open("oldpass8803", "onlyletters");
        // Five idle rounds give a request time to be recorded if the screen sent one.
        SignedInApp.idle(5);

        assertEquals(0, LocalApi.asked("/user/password").size());
        screen.pause().stop().destroy();
    }
}
