/*
 * Checks that the wipe-dust list shows a stored wipe-dust notice. A notice is wrapped in a
 * wipe-dust record and inserted through the wipe-dust DAO on a worker thread. The list route is
 * navigated, and the recorded intent is checked and then used to build the activity. Its fold list
 * is polled until a row's content text contains the notice's prefix.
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
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import notice.db.ImSessionHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A27: the wipe list (a notice row of several wipe-dusts opens it) lists the stored wipe-dust notices. */
@RunWith(RobolectricTestRunner.class)
public class WipeDustListActivityTest {

    @Test
    public void wipeListShowsTheStoredWipeDusts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        Notice notice = new Notice();
        notice.id = 5401;
        notice.type = NoticeType.BG_IMG_CLEAN;
        notice.prefix = "Wren-5401";
        // 100,000 ms puts this notice 100 seconds after anything else created during the test run.
        notice.createTime = System.currentTimeMillis() + 100_000;
        notice.targetUserAvatarName = "a1";
        notice.targetUserAvatarColor = "c1";
        notice.targetUserAvatarName1 = "a2";
        notice.targetUserAvatarColor1 = "c2";
        NoticeWipeDust dust = new NoticeWipeDust();
        // The record shares its id and createTime with the notice it wraps.
        dust.id = notice.id;
        dust.notice = notice;
        dust.createTime = notice.createTime;
        // Room refuses queries on the main thread.
        Thread insert = new Thread(() -> ImSessionHelper.getInstance().getDatabase().getNoticeWipeDustDao().insertWipeDust(dust));
        insert.start();
        insert.join();

        // as a notice row with several wipe-dusts opens it
        SoulRouter.instance().build("bell/wipelist").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WipeDustListActivity.class.getName(), open.getComponent().getClassName());
        WipeDustListActivity activity = Robolectric.buildActivity(WipeDustListActivity.class, open).setup().get();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            SignedInApp.idle(1);
            // The fold list is looked up afresh on every round, then measured and laid out at 1080
            // by 4000 so its rows become child views.
            RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.c_ct_notice_fold_list)).getRecyclerView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView text = list.getChildAt(c).findViewById(R.id.c_ct_notice_content);
                // A substring match is used, so the row text may carry other words around the
                // prefix.
                if (text != null && text.getText().toString().contains("Wren-5401")) row = list.getChildAt(c);
            }
        }
        assertNotNull("the wipe-dust notice is listed", row);
    }
}
