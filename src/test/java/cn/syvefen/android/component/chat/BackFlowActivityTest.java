/*
 * Drives the returning-user welcome screen against canned local HTTP answers: the welcome endpoint
 * supplies one recommended user, and the follow endpoint answers an empty object. The test polls
 * the list until that user's row is laid out, taps its follow button, and waits until the button
 * turns invisible. It then checks that exactly one follow request carried the user's id. The await
 * helper drains the main looper before each check, so posted work and response callbacks can land.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: the returning-user welcome lists recommended users; tapping follow on one follows them and hides the button. */
@RunWith(RobolectricTestRunner.class)
public class BackFlowActivityTest {

    @Test
    public void recommendedUserIsFollowed() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // Both answers are registered before the activity is built, because setup() runs onCreate
        // and the screen may ask for its welcome data right away.
        LocalApi.answer("/return/user/welcome", "{\"leaveDays\":10,\"rc3\":[{\"type\":3,\"userIdEcpt\":\"u9\",\"signature\":\"Zed\"}]}");
        LocalApi.answer("/v2/follow/users", "{}");
        BackFlowActivity activity = Robolectric.buildActivity(BackFlowActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_main);
        // The row is matched by the name text view, not by position, so any other children the
        // list holds are skipped.
        View row = await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.name);
                if (name != null && "Zed".contentEquals(name.getText())) return list.getChildAt(i);
            }
            return null;
        });
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivChat).getVisibility());

        row.findViewById(R.id.ivChat).performClick();
        // This waits on the list's last child, not on the row captured above; the list is returned
        // only as a non-null signal to stop polling.
        await(() -> list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ivChat).getVisibility() == View.INVISIBLE ? list : null);
        List<String> sent = LocalApi.awaitAsked("/v2/follow/users");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("userIdEcpt=u9"));
    }

    /**
     * Polls up to 250 times, sleeping 20 ms between tries, and idles the paused main looper before
     * each check so results posted to it become visible. It hands back the first non-null value,
     * or fails with an AssertionError.
     */
    private static <T> T await(java.util.function.Supplier<T> shown) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = shown.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("not shown in time");
    }
}
