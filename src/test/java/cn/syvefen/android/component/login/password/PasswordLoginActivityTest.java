/*
 * Logs in on PasswordLoginActivity with a phone, area and typed password against a stubbed login
 * answer. It waits until UserSession reports the returned user. It then checks there was exactly
 * one login request, that it carried area=86, and that the typed password did not appear in it.
 */
package cn.syvefen.android.component.login.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.syvefen.android.component.login.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A02: logging in with phone and password sends the hashed password and signs the returned user in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {

    @Test
    public void passwordLoginSignsUserIn() throws Exception {
        // SignedInApp.start is not called, because this test is about signing a user in.
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/v7/account/login", "{\"loginSuccess\":true,\"token\":\"tk9\",\"userId\":9,\"userIdEcpt\":\"u9\",\"signature\":\"Nine\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class)
                .putExtra("Phone", "13800000000").putExtra("Area", "86");
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.etPwd)).setText("secret12");
        activity.findViewById(R.id.rlConfirm).performClick();
        // Polls up to 250 rounds of a main-looper idle plus a 20 ms sleep, roughly five seconds,
        // until the session holds "u9". The sleep gives time to work off the main thread.
        for (int i = 0; i < 250 && !"u9".equals(UserSession.getCurrentUserIdEcpt()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("u9", UserSession.getCurrentUserIdEcpt());
        List<String> sent = LocalApi.awaitAsked("/v7/account/login");
        // A second login request, for example from a repeated click, would break the size check.
        assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).contains("area=86"));
        // Checks only that "secret12" is absent from the request text, not which hash was sent.
        assertFalse("password is not sent in clear", sent.get(0).contains("secret12"));
    }
}
