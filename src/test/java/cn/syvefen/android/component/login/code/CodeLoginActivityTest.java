/*
 * Opens CodeLoginActivity with a phone number and area and checks the masked number in the tip. It
 * moves the main looper's clock to check that resending unlocks only after the countdown. It then
 * stubs a successful code login for a user whose profile is filled in, types the code, and checks
 * that the next started activity is the class routed as the homepage. Routes are registered before
 * building the activity so the homepage route resolves.
 */
package cn.syvefen.android.component.login.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.login.R;

/**
 * A02 code login (Phone, Area): the masked number shows, resending waits out a 60 s countdown, and a returning
 * user's code login opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {

    @Test
    public void resendIsOfferedOnlyAfterTheCountdownAndAReturningUserGoesHome() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        Intent intent = new Intent(app, CodeLoginActivity.class);
        intent.putExtra("Phone", "13812345678");
        intent.putExtra("Area", "86");
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class, intent).setup().get();
        String tip = ((TextView) activity.findViewById(R.id.tvPhoneTip)).getText().toString();
        // "13812345678" keeps its first three and last four digits, giving "138****5678" at the
        // end of the tip.
        assertTrue(tip, tip.endsWith("138****5678"));

        // At 30 s into the countdown the confirm area is still disabled.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.findViewById(R.id.rlConfirm).isEnabled());
        // Another 31 s brings the clock to 61 s, past a 60 s countdown. The button is then enabled
        // and reads the resend text.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.rlConfirm).isEnabled());
        assertEquals(activity.getString(R.string.c_lg_repeat_send),
                ((TextView) activity.findViewById(R.id.tvConfirm)).getText().toString());

        // a returning user whose profile is complete goes home, not through the new-user steps
        LocalApi.answer("/v7/account/codeLogin", "{\"loginSuccess\":true,\"token\":\"t8\",\"userId\":8,\"userIdEcpt\":\"u8\","
                + "\"avatarName\":\"a8\",\"signature\":\"hi\",\"birthday\":1,\"gender\":\"FEMALE\"}");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        ((TextView) activity.findViewById(R.id.etCode)).setText("1234");
        // The earlier drain empties the queue of started activities, so the first intent that
        // appears now comes from the code login. No button is tapped: typing the four-digit code
        // alone starts it.
        Intent next = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        // The expected class is whatever the router resolves for "/common/homepage", so the check
        // follows the route table rather than a fixed class.
        assertEquals(SoulRouter.instance().build("/common/homepage").getDestination().getName(), next.getComponent().getClassName());
    }
}
