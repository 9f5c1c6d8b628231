/*
 * Two Robolectric tests on the announcement editor. The first types into the content field and
 * checks the length counter and the publish button. The second stores group 1002 with
 * groupNoticeRead 1, taps the must-read check, and polls the database until the stored value reads
 * 0.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.chat.db3.ChatDatabaseHolder;
import app.http.LocalApi;
import cn.syvefen.android.chat.bean.ImGroupBean;
import android.widget.EditText;
import android.widget.TextView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: editing a group's announcement counts the text against the 500-character limit and enables publishing. */
@RunWith(RobolectricTestRunner.class)
public class GroupAnnouncementActivityTest {

    @Test
    public void typingCountsAndEnablesPublish() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAnnouncementActivity.class).putExtra("groupId", "1001");
        GroupAnnouncementActivity activity = Robolectric.buildActivity(GroupAnnouncementActivity.class, intent).setup().get();
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        // Publishing starts disabled while the content is still empty.
        assertFalse(confirm.isEnabled());

        ((EditText) activity.findViewById(R.id.text_content)).setText("明早九点开会");

        // The six characters typed give "6/500": the counter shows the content length over the 500
        // limit, and any non-empty text enables publishing.
        assertEquals("6/500", ((TextView) activity.findViewById(R.id.text_length)).getText().toString());
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void mustReadCheckIsStoredForTheGroup() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/message/setGroupConfig", "{\"success\":true}");
        ImGroupBean group = new ImGroupBean();
        group.groupId = 1002;
        group.groupNoticeRead = 1;
        // The row is written on a joined thread so group 1002 exists with the flag set before the
        // screen opens.
        Thread save = new Thread(() -> ChatDatabaseHolder.getInstance().getDatabase().groupDao().insertGroup(group));
        save.start();
        save.join();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAnnouncementActivity.class).putExtra("groupId", "1002");
        GroupAnnouncementActivity activity = Robolectric.buildActivity(GroupAnnouncementActivity.class, intent).setup().get();

        // The tap is expected to change the stored flag from 1 to 0.
        activity.findViewById(R.id.iv_check).performClick();

        // The supplier returns true once groupNoticeRead is stored as 0 and null before that, so
        // the wait repeats until the tap reaches the database. The returned value is not used.
        SignedInApp.await(() -> {
            int[] read = new int[1];
            Thread load = new Thread(() -> read[0] = ChatDatabaseHolder.getInstance().getDatabase().groupDao().getGroup(1002).groupNoticeRead);
            load.start();
            try {
                load.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return read[0] == 0 ? true : null;
        });
    }
}
