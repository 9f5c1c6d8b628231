/*
 * Checks the feedback screen twice in one run: a tap on send while the text is empty must make no
 * request. With text and an email filled in, a tap must send both to the fake server, and the
 * screen must finish.
 */
package cn.syvefen.android.component.setting.more;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A30: feedback with no text is not sent; written feedback goes to the server with the email, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void writtenFeedbackIsSentAndScreenCloses() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/user/feedback", "{}");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // Tapping send with nothing typed; three idle rounds give any request time to be recorded
        // before the empty check.
        activity.findViewById(R.id.setting_sure).performClick();
        SignedInApp.idle(3);
        assertTrue(LocalApi.asked("/user/feedback").isEmpty());

        ((EditText) activity.findViewById(R.id.setting_suggestions_et)).setText("the map does not load");
        ((EditText) activity.findViewById(R.id.setting_suggestions_email)).setText("me@example.org");
        // The second tap, now with both fields filled.
        activity.findViewById(R.id.setting_sure).performClick();
        List<String> asked = LocalApi.asked("/user/feedback");
        // Up to 100 rounds, ending only when the request is recorded and the screen is finishing;
        // the recorded list is read again each round.
        for (int i = 0; i < 100 && (asked.isEmpty() || !activity.isFinishing()); i++) {
            SignedInApp.idle(1);
            asked = LocalApi.asked("/user/feedback");
        }
        // The recorded list is the message, so a failure shows what was sent.
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("the map does not load")
                && asked.get(0).contains("me@example.org"));
        assertTrue(activity.isFinishing());
    }
}
