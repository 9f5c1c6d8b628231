/*
 * Checks a tag's group list. With the tag name and a group id string as extras, the screen titles
 * itself with the tag name and lists the one answered group. The list request must carry tagId
 * taken from the groupIds extra. Tapping the row of the group with joinStatus 1 leads to a status
 * check carrying its id and a start of GroupInfoActivity with groupId as a long extra. The await
 * helper is the same looper-draining poll used in the party group test.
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

/** A19: a tag's group list shows the tag's groups; tapping an open group opens its info page. */
@RunWith(RobolectricTestRunner.class)
public class TagGroupListActivityTest {

    @Test
    public void tagGroupsAreListedAndOpen() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/tagSquare/getMessageGroupListV2", "{\"groupBasicInfoDTOS\":[{\"groupId\":31,\"groupName\":\"Runners\",\"joinStatus\":1}]}");
        LocalApi.answer("/message/checkGroupStatus", "{\"status\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagGroupListActivity.class)
                .putExtra("tagName", "Sport").putExtra("groupIds", "12");
        TagGroupListActivity activity = Robolectric.buildActivity(TagGroupListActivity.class, intent).setup().get();
        assertEquals("Sport", ((TextView) activity.findViewById(R.id.text_msg_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycleView);
        View row = await(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("Runners", ((TextView) row.findViewById(R.id.tvGroupName)).getText().toString());
        assertTrue(LocalApi.awaitAsked("/tagSquare/getMessageGroupListV2").get(0).contains("tagId=12"));

        row.performClick();
        // getNextStartedActivity returns null until a start has been recorded, which fits the
        // await contract of null meaning not yet.
        Intent opened = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(GroupInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is read as a long, so it must have been put as a long; the default 0 would
        // fail the check.
        assertEquals(31L, opened.getLongExtra("groupId", 0));
        List<String> asked = LocalApi.awaitAsked("/message/checkGroupStatus");
        assertTrue(asked.toString(), asked.get(0).contains("groupId=31"));
    }

    /**
     * Up to 250 rounds of idle, check and a 20 ms sleep, about five seconds in all, then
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
