/*
 * Opens the receptionist homepage for userIdEcpt r1 against a canned info answer. It checks that
 * the title shows the user name, that the follower and view counts come from metricsModel, and
 * that the request carried the id as rIdEcpt. It then taps follow and waits for a follow request
 * naming r1. Finally it waits for the follower count to rise from 12 to 13. The controller is
 * paused, stopped and destroyed in finally, whatever the outcome.
 */
package cn.syvefen.android.component.home.anthorworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** West World: an AI receptionist's homepage shows what the server says about it, and a visitor follows it. */
@RunWith(RobolectricTestRunner.class)
public class ReceptionistHomeActivityTest {

    @Test
    public void homepageShowsTheReceptionistAndFollows() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // beFollowCnt 12 and beViewCnt 300 are the numbers the two count views must show.
        LocalApi.answer("/west/world/queryHomePageInfo", "{\"infoModel\":{\"receptionistIdEcpt\":\"r1\",\"userName\":\"Ada\","
                + "\"auditStatus\":1,\"followFlag\":\"0\",\"createUserIdEcpt\":\"someoneElse\"},"
                + "\"metricsModel\":{\"beFollowCnt\":12,\"beViewCnt\":300}}");
        // The follow path answers a literal null body; only the recorded request and the count
        // change are checked.
        LocalApi.answer("/v2/follow/users", "null");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReceptionistHomeActivity.class)
                .putExtra("userIdEcpt", "r1");
        ActivityController<ReceptionistHomeActivity> controller =
                Robolectric.buildActivity(ReceptionistHomeActivity.class, open).setup();
        ReceptionistHomeActivity activity = controller.get();
        try {
            // The title view may be absent or still blank until the answer is bound, so both cases
            // are checked inside the wait.
            TextView title = SignedInApp.await(() -> {
                TextView t = activity.findViewById(R.id.tv_titlebar_title);
                return t != null && "Ada".contentEquals(t.getText()) ? t : null;
            });
            TextView followers = activity.findViewById(R.id.tv_followed_num);
            assertEquals("12", followers.getText().toString());
            assertEquals("300", ((TextView) activity.findViewById(R.id.tv_hot_num)).getText().toString());
            assertTrue(LocalApi.awaitAsked("/west/world/queryHomePageInfo").get(0).contains("rIdEcpt=r1"));

            activity.findViewById(R.id.btn_follow).performClick();
            // The recorded list is read inside the wait, and an empty list maps to null. The loop
            // therefore continues until the follow request has been recorded.
            List<String> follows = SignedInApp.await(() -> {
                List<String> asked = LocalApi.asked("/v2/follow/users");
                return asked.isEmpty() ? null : asked;
            });
            assertTrue(follows.toString(), follows.get(0).contains("userIdEcpt=r1"));
            // After the follow the count goes from 12 to 13, so the same follower view is polled
            // for the new value.
            SignedInApp.await(() -> "13".contentEquals(followers.getText()) ? followers : null);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
