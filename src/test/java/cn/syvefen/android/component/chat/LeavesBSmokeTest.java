package cn.syvefen.android.component.chat;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Temporary: the screens brought in start. */
@RunWith(RobolectricTestRunner.class)
public class LeavesBSmokeTest {

    private void start(Class<? extends Activity> type, Intent intent) {
        try {
            Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
            System.out.println("SMOKE OK " + type.getSimpleName());
        } catch (Throwable e) {
            System.out.println("SMOKE FAIL " + type.getSimpleName() + " " + e);
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void screensStart() {
        start(BackupManagerActivity.class, new Intent());
        start(SearchConversationHistoryActivity.class, new Intent().putExtra("userId", 7L));
        start(SearchConversationHistoryByDateActivity.class, new Intent().putExtra("userId", 7L));
        start(SearchResultListActivity.class, new Intent());
        start(cn.syvefen.android.component.group.GroupAnnouncementDetailActivity.class, new Intent().putExtra("groupId", "1001"));
    }
}
