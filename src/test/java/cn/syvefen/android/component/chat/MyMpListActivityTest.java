/*
 * Checks the followed-account list and unfollowing from it. The local API returns one followed
 * account, m1. The test waits for its row and checks the name and the followed label. It taps the
 * button, confirms the dialog, and waits until the row's button shows the follow label again. It
 * then checks that exactly one status update was sent for m1 with status 0.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/** A16: my followed official accounts are listed; unfollowing one after confirming tells the server and resets its button. */
@RunWith(RobolectricTestRunner.class)
public class MyMpListActivityTest {

    @Test
    public void unfollowIsConfirmedAndSent() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // One followed entry and no recommended ones, so the first row is this account's.
        LocalApi.answer("/chat/mp/follow/list", "{\"followList\":[{\"mpUserIdEcpt\":\"m1\",\"signature\":\"Daily News\"}],\"recList\":[],\"current\":\"2\",\"hasNext\":false}");
        LocalApi.answer("/chat/mp/updateFollowStatus", "{}");
        MyMpListActivity activity = Robolectric.buildActivity(MyMpListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits until a row with the chat button exists, since the list fills only after the
        // follow list is fetched.
        View row = await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.ivChat) != null ? list.getChildAt(0) : null);
        assertEquals("Daily News", ((TextView) row.findViewById(R.id.name)).getText().toString());
        TextView button = row.findViewById(R.id.ivChat);
        assertEquals("已关注", button.getText().toString());

        button.performClick();
        // The tap only opens a confirmation dialog; nothing is sent until its confirm button is
        // pressed.
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        dialog.findViewById(R.id.confirm_btn).performClick();
        // Waits for the label to flip back to the follow label on the same row, which shows the
        // screen handled the update's answer.
        await(() -> "+ 关注".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.ivChat)).getText()) ? list : null);
        List<String> sent = LocalApi.awaitAsked("/chat/mp/updateFollowStatus");
        assertEquals(1, sent.size());
        // The request is checked for both the target id and status 0, and the message shows the
        // request if it fails.
        assertTrue(sent.get(0), sent.get(0).contains("targetUserIdEcpt=m1") && sent.get(0).contains("status=0"));
    }

    /**
     * Polls up to 250 times. Each round idles the main looper so posted callbacks run, then
     * evaluates the supplier. It returns its first non-null value and otherwise sleeps 20 ms.
     * After about 5 s of sleeping it throws AssertionError, so a null result is never returned.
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
