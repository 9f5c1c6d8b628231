/*
 * Runs the SMS-code phone binding on BindPhoneActivity against the local API stub. It types a
 * number and taps for a code, then checks the request carried area=86. It then types a code and
 * confirms, checks the validation request carried it, and waits for the activity to finish. All
 * four paths are answered up front. The private await helper polls a path until a request for it
 * is recorded, so each step's request is seen before its contents are read.
 */
package cn.syvefen.android.component.login.bindphone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.login.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A02: with no one-click number, the user binds a phone by SMS code: the code is sent to the typed number, the
 * checked code binds the phone, and the screen closes once the account is reloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void phoneIsBoundWithSmsCode() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/v4/account/smsCode", "{}");
        // The validation path answers a bare "true" instead of an object.
        LocalApi.answer("/v4/account/validateCode", "true");
        LocalApi.answer("/account/oauth/bindPhone", "{}");
        // A stubbed login answer stands for the account reload that comes after binding.
        LocalApi.answer("/user/login", "{\"userIdEcpt\":\"u7\",\"signature\":\"Me\"}");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Three idle rounds let the screen finish its setup before fields are filled.
        SignedInApp.idle(3);

        ((EditText) activity.findViewById(R.id.etPhone)).setText("13800001111");
        activity.findViewById(R.id.tv_get_code).performClick();
        await("/v4/account/smsCode");
        // The area code 86 is sent without the number having been given an area in the test.
        assertTrue(LocalApi.awaitAsked("/v4/account/smsCode").get(0).contains("area=86"));

        ((EditText) activity.findViewById(R.id.code)).setText("4321");
        activity.findViewById(R.id.rlConfirm).performClick();
        await("/account/oauth/bindPhone");
        // Waiting for the bind request also ensures that the validation request for "4321" came
        // before it.
        assertTrue(LocalApi.awaitAsked("/v4/account/validateCode").get(0).contains("4321"));
        // Finishing is polled for up to 100 idle rounds, since it follows the bind and the reload.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) SignedInApp.idle(1);
        assertTrue(activity.isFinishing());
    }

    /**
     * Polls the recorded requests for a path up to 100 idle rounds and fails with the path in the
     * message if none arrives.
     */
    private static void await(String path) throws InterruptedException {
        List<String> asked = LocalApi.asked(path);
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            SignedInApp.idle(1);
            asked = LocalApi.asked(path);
        }
        assertFalse(path + " asked", asked.isEmpty());
    }
}
