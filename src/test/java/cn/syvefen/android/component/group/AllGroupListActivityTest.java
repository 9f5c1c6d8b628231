/*
 * Answers the group list with two groups and the link call with a pass, then opens the group list
 * activity for room r52. It waits until the list adapter holds at least two items and lays the
 * list out by hand so rows exist. It checks the first row, picks it, and confirms. It then waits
 * for the screen to finish and checks that exactly one link request went out with the room id and
 * that group's id. A local await helper idles the main looper between checks.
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
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Linking my groups to a party room: my groups are listed, a picked one is sent to the server with the room, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AllGroupListActivityTest {

    @Test
    public void pickedGroupIsLinkedToTheRoom() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/square/getAllSquareList", "[{\"groupId\":51,\"groupName\":\"Harbour Lights\",\"groupType\":1},"
                + "{\"groupId\":52,\"groupName\":\"Quiet Hill\",\"groupType\":1}]");
        LocalApi.answer("/square/addPartyGroup", "{\"passStatus\":true,\"toast\":\"linked\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllGroupListActivity.class)
                .putExtra("roomId", "r52").putExtra("partyGroupCountModel", new PartyGroupCountModel(0, 3, 0, 10));
        AllGroupListActivity activity = Robolectric.buildActivity(AllGroupListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The helper's return value is not used; it serves only to wait until the adapter holds
        // both groups.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 ? list : null);
        // Without a measure and layout pass the list has no row views to read, and the exact 1080
        // by 4000 size leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        assertEquals("Harbour Lights", ((TextView) row.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        TextView confirm = activity.findViewById(R.id.tv_confirm);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button is enabled once a group has been picked.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        await(() -> activity.isFinishing() ? activity : null);
        List<String> sent = LocalApi.awaitAsked("/square/addPartyGroup");
        assertEquals(1, sent.size());
        // Group 51, "Harbour Lights", is the row at index 0 that was clicked, so its id must be
        // the one sent.
        assertTrue(sent.get(0), sent.get(0).contains("roomId=r52") && sent.get(0).contains("targetIds=51"));
    }

    /**
     * Idles the main looper before each check and returns the first non-null value. It tries up to
     * 250 times with 20 ms sleeps, about five seconds, and then throws an AssertionError.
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
