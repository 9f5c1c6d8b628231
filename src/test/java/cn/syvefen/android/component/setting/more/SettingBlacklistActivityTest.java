/*
 * Loads two blocked users from the fake server into the blacklist screen, checks that both rows
 * show, unblocks the first, and checks that the server got the delete for b1 and that only the
 * second row remains.
 */
package cn.syvefen.android.component.setting.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A30: the blocked users load from the server; unblocking one asks the server and takes its row away. */
@RunWith(RobolectricTestRunner.class)
public class SettingBlacklistActivityTest {

    @Test
    public void blockedUsersListAndUnblockRemovesRow() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // blocksCount and the two entries agree; the rows show each entry's signature.
        LocalApi.answer("/block/list", "{\"blocksCount\":2,\"blocks\":["
                + "{\"userIdEcpt\":\"b1\",\"signature\":\"first blocked\"},"
                + "{\"userIdEcpt\":\"b2\",\"signature\":\"second blocked\"}]}");
        LocalApi.answer("/block/delete", "{}");
        SettingBlacklistActivity activity = Robolectric.buildActivity(SettingBlacklistActivity.class).setup().get();
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView();
        // Up to 100 rounds: each idles once and lays the list out at 1080 by 1920, since rows
        // become children only after layout; the loop stops when two rows exist.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            SignedInApp.idle(1);
            list.layout(0, 0, 1080, 1920);
        }
        assertTrue(SignedInApp.shows(list, "first blocked"));
        assertTrue(SignedInApp.shows(list, "second blocked"));

        // Child 0 is the first row, b1's.
        list.getChildAt(0).findViewById(R.id.item_blacklist_remove).performClick();
        List<String> asked = LocalApi.asked("/block/delete");
        // Waits until the delete is recorded and the adapter is down to one item, up to 100
        // rounds.
        for (int i = 0; i < 100 && (asked.isEmpty() || list.getAdapter().getItemCount() > 1); i++) {
            SignedInApp.idle(1);
            asked = LocalApi.asked("/block/delete");
        }
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("b1"));
        // Lays out again so the remaining row is bound as a child before its text is checked.
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(SignedInApp.shows(list, "second blocked"));
    }
}
