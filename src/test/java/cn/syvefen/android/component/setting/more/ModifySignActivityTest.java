/*
 * Checks the signature editor: blank input is refused without a request, and a new signature is
 * sent to the fake server. The screen then stays open until two seconds of main-looper time pass,
 * after which it finishes.
 */
package cn.syvefen.android.component.setting.more;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A30: a signed-in user edits the signature; blank input is refused, a new one is sent and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ModifySignActivityTest {

    @Test
    public void newSignatureIsSentAndScreenCloses() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/v3/update/user/info", "{\"showMessage\":\"ok\"}");
        ModifySignActivity activity = Robolectric.buildActivity(ModifySignActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.modify_sign_content);

        // Spaces only, which must count as blank and send nothing.
        content.setText("   ");
        activity.findViewById(R.id.modify_sign_ok_btn).performClick();
        SignedInApp.idle(3);
        assertTrue(LocalApi.asked("/v3/update/user/info").isEmpty());

        content.setText("sunny days");
        activity.findViewById(R.id.modify_sign_ok_btn).performClick();
        List<String> asked = LocalApi.asked("/v3/update/user/info");
        // Up to 100 idle rounds, reading the recorded requests again after each round.
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            SignedInApp.idle(1);
            asked = LocalApi.asked("/v3/update/user/info");
        }
        // The signature travels as a form field with its spaces kept in the recorded text.
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("signature=sunny days"));
        // Five idle rounds without moving the clock leave the screen open, showing that the close
        // waits on time rather than on the answer alone.
        SignedInApp.idle(5);
        assertFalse(activity.isFinishing());
        // the screen closes two seconds after the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }
}
