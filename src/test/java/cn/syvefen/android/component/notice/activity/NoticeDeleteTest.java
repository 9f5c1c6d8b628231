/*
 * Checks that a notice can be deleted through its long-press menu. A notice row is written to the
 * Room store on a worker thread, and the row count is read back. The notice screen is then opened
 * and polled until a row shows the notice's content. The test long-presses that row, finds the
 * delete menu among the activity's fragments and clicks its delete button. It then polls the store
 * until the count drops by one and checks that the row is gone from the list.
 */
package cn.syvefen.android.component.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.notice.dialog.DeleteMenuDialog;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import notice.db.ImSessionHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A27: a notice is deleted from the notice list by a long press and the delete menu; it leaves the list and the store. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDeleteTest {

    @Test
    public void longPressedNoticeIsDeleted() throws Exception {
        SignedInApp.start();
        Notice room = new Notice();
        room.id = 5101;
        room.type = NoticeType.FOLLOW_CREATE_GROUP_ROOM;
        room.content = "Lark opened a group room";
        room.createTime = System.currentTimeMillis();
        room.targetUserAvatarName = "a1";
        room.targetUserAvatarColor = "c1";
        room.targetUserAvatarName1 = "a2";
        room.targetUserAvatarColor1 = "c2";
        // A one-element array lets the worker-thread lambdas write the count back, since a lambda
        // cannot assign a captured local int.
        int[] count = new int[1];
        // Room refuses queries on the main thread.
        Thread insert = new Thread(() -> {
            ImSessionHelper.getInstance().getDatabase().getNoticeDao().insertNotices(room);
            // Counting in the same worker right after the insert means the baseline already
            // includes this notice.
            count[0] = ImSessionHelper.getInstance().getDatabase().getNoticeDao().countAll();
        });
        insert.start();
        // join waits for the worker, so the count is read only after both the insert and the count
        // have finished.
        insert.join();
        int before = count[0];

        // the app tracks its screens from process start; a test's fresh Application needs the same
        // tracking for the menu to find the screen on top
        AppListenerHelper.registerLifecycleCallbacks(RuntimeEnvironment.getApplication());
        ChatNoticeActivity activity = Robolectric.buildActivity(ChatNoticeActivity.class).setup().get();
        View row = null;
        // Up to 100 rounds of idling give the screen time to load the notice; the loop stops at
        // the first round that finds the row.
        for (int i = 0; i < 100 && row == null; i++) {
            SignedInApp.idle(1);
            row = row(activity, "Lark opened a group room");
        }
        assertNotNull("the notice is listed", row);

        row.performLongClick();
        // Draining the main looper lets the long-press handler commit the menu's dialog fragment
        // before the fragments are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        DeleteMenuDialog menu = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment is checked, and the last DeleteMenuDialog found is the one kept.
            if (f instanceof DeleteMenuDialog) menu = (DeleteMenuDialog) f;
        }
        assertNotNull("the delete menu opens", menu);
        ((DialogFragment) menu).getDialog().findViewById(R.id.btn_delete_notice).performClick();
        // Each round reads the count on a fresh thread, because Room refuses main-thread queries,
        // and the loop ends once the count equals the baseline minus one; with a baseline of 7 it
        // waits for 6, for at most 50 rounds.
        for (int i = 0; i < 50 && count[0] != before - 1; i++) {
            SignedInApp.idle(1);
            Thread read = new Thread(() -> count[0] = ImSessionHelper.getInstance().getDatabase().getNoticeDao().countAll());
            read.start();
            read.join();
        }
        assertEquals("the notice left the store", before - 1, count[0]);
        assertNull("the notice left the list", row(activity, "Lark opened a group room"));
    }

    private static View row(ChatNoticeActivity activity, String content) {
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.noticeList)).getRecyclerView();
        // A forced measure and layout at a fixed 1080 by 4000 pixels makes the RecyclerView lay
        // out child views, so only rows that fit within that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView text = list.getChildAt(c).findViewById(R.id.c_ct_notice_content);
            // contentEquals compares the whole CharSequence, which may be styled, against the
            // content, so only an exact match counts; the first matching child is returned.
            if (text != null && content.contentEquals(text.getText())) return list.getChildAt(c);
        }
        // Null means no laid-out row shows this content, which the delete check relies on.
        return null;
    }
}
