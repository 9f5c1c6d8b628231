/*
 * Checks the followed-users list against a stubbed follow-list endpoint that returns two users on
 * one page with a next cursor. The test waits for two rows, checks the name shown on each, and
 * checks the query of the first request.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A16: the list of users I follow is fetched page by page and shows each user by alias, else signature. */
@RunWith(RobolectricTestRunner.class)
public class CronyActivityTest {

    @Test
    public void followedUsersAreListed() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // u1 has no alias, so its row should show the signature "Ann"; u2 has both, and the alias
        // "Bob" must win over the signature "Bo".
        LocalApi.answer("/user/follow/getList", "{\"pageCursor\":\"c2\",\"userList\":["
                + "{\"userIdEcpt\":\"u1\",\"signature\":\"Ann\",\"followState\":1},"
                + "{\"userIdEcpt\":\"u2\",\"signature\":\"Bo\",\"alias\":\"Bob\",\"followState\":2}]}");
        CronyActivity activity = Robolectric.buildActivity(CronyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Polling is bounded at 250 rounds of idle plus 20 ms sleep, about 5 s, and stops as soon
        // as two rows are attached.
        for (int i = 0; i < 250 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        List<String> asked = LocalApi.awaitAsked("/user/follow/getList");
        // Only the first request is checked; it must ask for followType=2 with pageSize=30, and
        // the whole request list becomes the failure message.
        assertTrue(asked.toString(), asked.get(0).contains("followType=2") && asked.get(0).contains("pageSize=30"));
    }
}
