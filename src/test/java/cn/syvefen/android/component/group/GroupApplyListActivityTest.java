/*
 * One Robolectric test on the join-request list for group 9, whose canned reply holds a single
 * pending request, applyId 5. It waits for the row's agree button, taps it, and waits for the
 * status label to become visible. It then checks for exactly one review request with id 5, group 9
 * and status 2, and that the row reads "已同意". A local await helper polls the main looper until a
 * supplier returns a non-null value.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: a group owner sees the join requests and approves one; the row then shows it approved. */
@RunWith(RobolectricTestRunner.class)
public class GroupApplyListActivityTest {

    @Test
    public void approvedRequestIsSentAndShown() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/message/getAllApplyList", "{\"applyList\":[{\"applyId\":5,\"status\":1,\"nickName\":\"Ann\"}]}");
        LocalApi.answer("/message/reviewApply", "{\"success\":true,\"code\":200,\"desc\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupApplyListActivity.class).putExtra("group_id", 9L);
        GroupApplyListActivity activity = Robolectric.buildActivity(GroupApplyListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row is returned only once it exists and its agree button is bound; until then null
        // keeps await polling.
        View row = await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.btnAgree) != null ? list.getChildAt(0) : null);

        row.findViewById(R.id.btnAgree).performClick();
        await(() -> list.getChildAt(0).findViewById(R.id.tvStatus).getVisibility() == View.VISIBLE ? list : null);
        List<String> sent = LocalApi.awaitAsked("/message/reviewApply");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("id=5") && sent.get(0).contains("groupId=9") && sent.get(0).contains("status=2"));
        // The review reply's desc is empty, so the "已同意" label is not copied from that reply.
        assertEquals("已同意", ((TextView) list.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());
    }

    /**
     * Runs up to 250 rounds. Each round drains the main looper, asks the supplier, and sleeps 20
     * ms if it got null. This gives at least about 5 seconds (250 × 20 ms) before the
     * AssertionError.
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
