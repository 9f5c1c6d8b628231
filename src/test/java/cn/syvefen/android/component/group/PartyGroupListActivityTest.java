/*
 * Checks that the owner of a party room can remove a group from it. One group is answered for the
 * list path, and the activity is started with owner, room and owner-name extras. The test enters
 * manage mode, picks the row, taps delete, and waits for the title button to read its manage word
 * again. It then checks that exactly one remove request went out, carrying the room id and the
 * group id. The local await helper runs the main looper and polls a supplier until it yields a
 * value.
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
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: the owner of a party room manages its groups: picks one in delete mode and removes it from the room. */
@RunWith(RobolectricTestRunner.class)
public class PartyGroupListActivityTest {

    @Test
    public void ownerRemovesAPickedGroup() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/square/getPartySquareList", "[{\"groupId\":41,\"groupName\":\"Night Owls\"}]");
        LocalApi.answer("/square/removePartyGroup", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyGroupListActivity.class)
                .putExtra("ownerIdEcpt", "u7").putExtra("roomId", "r1").putExtra("ownerName", "Kai");
        PartyGroupListActivity activity = Robolectric.buildActivity(PartyGroupListActivity.class, intent).setup().get();
        // The title is the ownerName extra followed by a fixed suffix, so Kai gives the expected
        // string.
        assertEquals("Kai的派对群", ((TextView) activity.findViewById(R.id.text_msg_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Rows are added only after the list answer is handled, hence the wait for the first
        // child.
        View row = await(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("Night Owls", ((TextView) row.findViewById(R.id.tvGroupName)).getText().toString());

        TextView manage = activity.findViewById(R.id.tv_confirm);
        assertEquals("管理", manage.getText().toString());
        manage.performClick();
        // Each tap is followed by a main-looper run, so the mode change and the selection apply
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvDel).performClick();
        // The manage button returning to its manage word is taken as the end of the delete round
        // trip.
        await(() -> "管理".contentEquals(manage.getText()) ? manage : null);
        List<String> sent = LocalApi.awaitAsked("/square/removePartyGroup");
        // One picked group gives one request, so groupIds holds only 41.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("roomId=r1") && sent.get(0).contains("groupIds=41"));
    }

    /**
     * Each round runs pending main-looper tasks and then asks the supplier; null means not yet.
     * 250 rounds with a 20 ms sleep give about five seconds before the AssertionError.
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
