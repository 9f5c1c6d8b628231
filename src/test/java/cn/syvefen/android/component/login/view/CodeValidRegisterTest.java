/*
 * Checks that typing a code into CodeValidActivity, opened with REGISTER as validCodeType, leads
 * to one /v4/account/validateCode request and then one /v8/account/register request. The canned
 * register answer signs the user in. No button is pressed, so setting the text alone must start
 * the check, and the test polls until UserSession reports the answered userIdEcpt.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;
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

/** A02: registering by phone: the typed SMS code is checked, then the account is made and signed in. */
@RunWith(RobolectricTestRunner.class)
public class CodeValidRegisterTest {

    @Test
    public void checkedCodeRegistersAndSignsIn() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/v4/account/validateCode", "true");
        LocalApi.answer("/v8/account/register", "{\"loginSuccess\":true,\"register\":true,\"token\":\"tk10\",\"userId\":10,\"userIdEcpt\":\"u10\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeValidActivity.class)
                .putExtra("Phone", "13800000010").putExtra("Area", "86").putExtra("validCodeType", "REGISTER");
        CodeValidActivity activity = Robolectric.buildActivity(CodeValidActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.etCode)).setText("4821");
        // Up to 250 looper idles with 20 ms sleeps, about five seconds, ending once the session
        // holds u10 from the register answer.
        for (int i = 0; i < 250 && !"u10".equals(UserSession.getCurrentUserIdEcpt()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> checked = LocalApi.awaitAsked("/v4/account/validateCode");
        // The single validate query must carry both the typed code 4821 and the REGISTER type
        // taken from the intent extra.
        assertTrue(checked.toString(), checked.size() == 1 && checked.get(0).contains("code=4821") && checked.get(0).contains("type=REGISTER"));
        assertEquals(1, LocalApi.awaitAsked("/v8/account/register").size());
        assertEquals("u10", UserSession.getCurrentUserIdEcpt());
    }
}
