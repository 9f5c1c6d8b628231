package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.syvefen.android.component.chat.R;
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
        assertFalse(confirm.isEnabled());

        ((EditText) activity.findViewById(R.id.text_content)).setText("明早九点开会");

        assertEquals("6/500", ((TextView) activity.findViewById(R.id.text_length)).getText().toString());
        assertTrue(confirm.isEnabled());
    }
}
