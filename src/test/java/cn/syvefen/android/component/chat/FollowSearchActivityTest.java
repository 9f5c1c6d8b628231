/*
 * Checks the follow search against a stubbed follow-list endpoint that returns one user and cursor
 * -1. The test sets the search field's text, waits for the first row to show its name, and checks
 * that the latest request carried the typed words from the first page.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** A16: typing in the follow search asks the server for followed users matching the words and lists them. */
@RunWith(RobolectricTestRunner.class)
public class FollowSearchActivityTest {

    @Test
    public void typedWordsSearchFollowedUsers() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/user/follow/getList", "{\"pageCursor\":\"-1\",\"userList\":[{\"userIdEcpt\":\"u3\",\"signature\":\"Annie\",\"followState\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowSearchActivity.class);
        FollowSearchActivity activity = Robolectric.buildActivity(FollowSearchActivity.class, intent).setup().get();

        // The search is driven only by setting the field's text; no button is pressed.
        activity.searchEdit.setText("Ann");
        RecyclerView list = activity.findViewById(R.id.follow_list);
        // The wait returns the first row once it has a name view; until then the check gives null
        // and polling goes on.
        View row = await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.name) != null ? list.getChildAt(0) : null);
        assertEquals("Annie", ((TextView) row.findViewById(R.id.name)).getText().toString());
        List<String> asked = LocalApi.awaitAsked("/user/follow/getList");
        // The last request is the one checked, so requests made before typing do not matter; it
        // must carry searchKeyword=Ann and pageCursor=0.
        assertTrue(asked.toString(), asked.get(asked.size() - 1).contains("searchKeyword=Ann") && asked.get(asked.size() - 1).contains("pageCursor=0"));
    }

    /**
     * The main looper is idled before each check, with 20 ms sleeps between tries. After 250
     * misses, about 5 s, it throws an AssertionError, and the first non-null value is returned.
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
