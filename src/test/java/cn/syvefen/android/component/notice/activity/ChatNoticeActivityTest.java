/*
 * Builds the notice list from two sources and then opens a folded group from it. A server notice
 * comes from the canned /notice/list answer, pulled by the launcher's home screen after the
 * per-user loaded flag is cleared. A PRICK_BUBBLING_PUSH notice is written straight into the
 * notice table. Once the home screen has asked for the second page, it is torn down, the recorded
 * intents are drained, and ChatNoticeActivity is built from the /chat/noticeList route. Both rows
 * must appear, and clicking the bubble row must start ChatFoldDetailActivity with the fold type
 * and key.
 */
package cn.syvefen.android.component.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.utils.NoticeSpKeys;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import notice.db.ImSessionHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import storage.KeyValueStoreProvider;

/** A27: the notice list shows the notices pulled from the server and the stored ones; a folded group opens its own list. */
@RunWith(RobolectricTestRunner.class)
public class ChatNoticeActivityTest {

    @Test
    public void noticesAreListedAndFoldedGroupOpens() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // the server's notices: the home frame pulls their history at the user's first start on this phone
        LocalApi.answer("/notice/list", "{\"notices\":[{\"id\":1,\"type\":\"FOLLOW_CREATE_GROUP_ROOM\",\"content\":\"Moon opened a group room\","
                + "\"createTime\":2000,\"targetUserAvatarName\":\"a1\",\"targetUserAvatarColor\":\"c1\",\"targetUserAvatarName1\":\"a2\","
                + "\"targetUserAvatarColor1\":\"c2\"}]}");
        // The key is the current user id joined with BELL_NOTICE_LOADED. Removing it makes the
        // home screen treat this as the user's first start and pull the history.
        KeyValueStoreProvider.get().removeValueForKey(UserSession.getCurrentUserId() + NoticeSpKeys.BELL_NOTICE_LOADED);
        Notice bubbles = new Notice();
        bubbles.id = 2;
        bubbles.type = NoticeType.PRICK_BUBBLING_PUSH;
        bubbles.prefix = "Moon";
        bubbles.foldNum = 3;
        // subTargetId 99 is what the fold screen must receive as its foldKey below.
        bubbles.subTargetId = 99;
        bubbles.createTime = 1000;
        avatars(bubbles);
        // Room refuses queries on the main thread.
        Thread insert = new Thread(() -> ImSessionHelper.getInstance().getDatabase().getNoticeDao().insertNotices(bubbles));
        insert.start();
        // join makes sure the row is stored before the home screen or the list reads the table.
        insert.join();

        // a full profile, so the start opens home
        Mine me = UserSession.getCurrentUser();
        me.signature = "me";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        Activity start = SignedInApp.startScreen.get();
        start.getWindowManager().addView(start.getWindow().getDecorView(), start.getWindow().getAttributes());
        // The start screen is destroyed, and the launcher activity is built directly from the
        // package manager's launch intent.
        SignedInApp.startScreen.destroy();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> home =
                Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // a first page is stored before the next is asked
        SignedInApp.await(() -> LocalApi.asked("/notice/list").stream().anyMatch(q -> q.contains("pageIndex=1 ")) ? true : null);
        home.pause().stop().destroy();
        // Empties Robolectric's queue of started intents, so the next read returns the notice list
        // route's intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the home frame opened
        }

        SoulRouter.instance().build("/chat/noticeList").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatNoticeActivity.class.getName(), open.getComponent().getClassName());
        ChatNoticeActivity activity = Robolectric.buildActivity(ChatNoticeActivity.class, open).setup().get();

        View roomRow = null;
        View bubbleRow = null;
        // Polls up to 300 times with 20 ms sleeps, about six seconds, and lays the list out again
        // on each pass until both rows are found.
        for (int i = 0; i < 300 && (roomRow == null || bubbleRow == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // SuperRecyclerView wraps the RecyclerView that holds the rows.
            RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.noticeList)).getRecyclerView();
            // Only laid-out rows exist as children, and a 4000 px tall layout leaves room for both
            // rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView content = list.getChildAt(c).findViewById(R.id.c_ct_notice_content);
                // Rows without a content view are skipped.
                if (content == null) {
                    continue;
                }
                if ("Moon opened a group room".contentEquals(content.getText())) {
                    roomRow = list.getChildAt(c);
                } else if (content.getText().toString().contains("戳破了我的泡泡")) {
                    bubbleRow = list.getChildAt(c);
                }
            }
        }
        assertNotNull("the room notice is listed", roomRow);
        assertNotNull("the folded bubble notice is listed", bubbleRow);

        bubbleRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent fold = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatFoldDetailActivity.class.getName(), fold.getComponent().getClassName());
        assertEquals("PRICK_BUBBLING_PUSH", fold.getStringExtra("foldType"));
        // foldKey carries the stored notice's subTargetId, 99.
        assertEquals(99L, fold.getLongExtra("foldKey", 0));
    }

    /** The avatars a notice from the server always names. */
    private static void avatars(Notice notice) {
        // Matches the four avatar fields in the server notice's JSON above.
        notice.targetUserAvatarName = "a1";
        notice.targetUserAvatarColor = "c1";
        notice.targetUserAvatarName1 = "a2";
        notice.targetUserAvatarColor1 = "c2";
    }
}
