/*
 * Drives the remark list screen against LocalApi's canned answers. It waits for the first row to
 * be bound, checks that the row shows the alias and that the list request asked for pages of 30,
 * then taps the row's chat button. After the tap it waits for the button to relabel and checks
 * that LocalApi saw exactly one follow request naming the row's encrypted user id.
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

/** A16: the users I gave a remark are listed by remark; following back one who follows me makes us close friends. */
@RunWith(RobolectricTestRunner.class)
public class RemarkListActivityTest {

    @Test
    public void followingBackShowsCloseFriend() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The one user has an alias that differs from its signature, so the name check below shows
        // which of the two fields the row displays.
        LocalApi.answer("/user/remarks/getList", "{\"pageCursor\":\"c1\",\"userList\":[{\"userIdEcpt\":\"u4\",\"signature\":\"Sky\",\"alias\":\"Skyler\",\"followState\":3}]}");
        LocalApi.answer("/v2/follow/users", "{}");
        RemarkListActivity activity = Robolectric.buildActivity(RemarkListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // A child with no ivChat is not yet the user's row, so the wait continues until the first
        // child carries that button.
        View row = await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.ivChat) != null ? list.getChildAt(0) : null);
        assertEquals("Skyler", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(LocalApi.awaitAsked("/user/remarks/getList").get(0).contains("pageSize=30"));

        row.findViewById(R.id.ivChat).performClick();
        // The relabel follows the handled follow answer, so the sent requests are read only after
        // it.
        await(() -> "密友".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.ivChat)).getText()) ? list : null);
        List<String> sent = LocalApi.awaitAsked("/v2/follow/users");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("userIdEcpt=u4"));
    }

    /**
     * Idles the main looper, then polls shown up to 250 times with 20 ms real sleeps between,
     * about 5 s in all. A null result means not yet shown, so shown must return non-null to stop
     * the wait.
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
