/*
 * Checks that the routes callers use for system, official and bell notices all lead to the notice
 * list activity. A notice tagged with the SYSTEM tab is stored first on a worker thread. Two paths
 * are checked only by their resolved destination. The bell path is navigated for real, and its
 * recorded intent is used to build the activity. The list is then polled until a row shows the
 * stored notice.
 */
package cn.syvefen.android.component.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import notice.db.ImSessionHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A27: the system, official and bell notice paths the callers open reach the notice list, which lists the system tab. */
@RunWith(RobolectricTestRunner.class)
public class NoticeRoutesTest {

    @Test
    public void systemNoticePathsOpenTheNoticeList() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        Notice official = new Notice();
        official.id = 5301;
        official.type = NoticeType.FOLLOW_CREATE_GROUP_ROOM;
        // The SYSTEM tab is what lets this notice appear on the tab the list opens with.
        official.tab = "SYSTEM";
        official.content = "Heron's official notice";
        official.createTime = System.currentTimeMillis();
        official.targetUserAvatarName = "a1";
        official.targetUserAvatarColor = "c1";
        official.targetUserAvatarName1 = "a2";
        official.targetUserAvatarColor1 = "c2";
        // Room refuses queries on the main thread.
        Thread insert = new Thread(() -> ImSessionHelper.getInstance().getDatabase().getNoticeDao().insertNotices(official));
        insert.start();
        insert.join();

        // getDestination resolves each path to its target class without starting anything.
        for (String path : new String[]{"/notice/NewNoticeListActivity", "/common/soulOfficial"}) {
            assertEquals(path, ChatNoticeActivity.class, SoulRouter.instance().build(path).getDestination());
        }
        // as the conversation list header's system notice entry opens it
        SoulRouter.instance().build("/bell/SystemNoticeActivity").navigate(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatNoticeActivity.class.getName(), open.getComponent().getClassName());
        // The activity is built from the routed intent, so whatever extras the route added reach
        // the screen.
        ChatNoticeActivity activity = Robolectric.buildActivity(ChatNoticeActivity.class, open).setup().get();
        View row = null;
        // Each round idles, then re-measures and lays out the list at 1080 by 4000 so its rows
        // exist as child views; the loop exits after the first round that matches.
        for (int i = 0; i < 100 && row == null; i++) {
            SignedInApp.idle(1);
            RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.noticeList)).getRecyclerView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView text = list.getChildAt(c).findViewById(R.id.c_ct_notice_content);
                // Any later matching child in the same round replaces an earlier one.
                if (text != null && "Heron's official notice".contentEquals(text.getText())) row = list.getChildAt(c);
            }
        }
        assertNotNull("the system notice is listed", row);
    }
}
