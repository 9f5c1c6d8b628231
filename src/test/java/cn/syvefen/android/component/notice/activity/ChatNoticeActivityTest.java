package cn.syvefen.android.component.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.component.chat.R;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.tencent.mmkv.MMKV;
import notice.db.ImSessionHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A27: the notice list shows the stored notices; a folded group opens its own list. */
@RunWith(RobolectricTestRunner.class)
public class ChatNoticeActivityTest {

    @Test
    public void noticesAreListedAndFoldedGroupOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();
        Notice room = new Notice();
        room.id = 1;
        room.type = NoticeType.FOLLOW_CREATE_GROUP_ROOM;
        room.content = "Moon opened a group room";
        room.createTime = 2000;
        avatars(room);
        Notice bubbles = new Notice();
        bubbles.id = 2;
        bubbles.type = NoticeType.PRICK_BUBBLING_PUSH;
        bubbles.prefix = "Moon";
        bubbles.foldNum = 3;
        bubbles.subTargetId = 99;
        bubbles.createTime = 1000;
        avatars(bubbles);
        // Room refuses queries on the main thread.
        Thread insert = new Thread(() -> ImSessionHelper.getInstance().getDatabase().getNoticeDao().insertNotices(room, bubbles));
        insert.start();
        insert.join();

        SoulRouter.instance().build("/chat/noticeList").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatNoticeActivity.class.getName(), open.getComponent().getClassName());
        ChatNoticeActivity activity = Robolectric.buildActivity(ChatNoticeActivity.class, open).setup().get();

        View roomRow = null;
        View bubbleRow = null;
        for (int i = 0; i < 300 && (roomRow == null || bubbleRow == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.noticeList)).getRecyclerView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView content = list.getChildAt(c).findViewById(R.id.c_ct_notice_content);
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
        assertEquals(99L, fold.getLongExtra("foldKey", 0));
    }

    /** The avatars a notice from the server always names. */
    private static void avatars(Notice notice) {
        notice.targetUserAvatarName = "a1";
        notice.targetUserAvatarColor = "c1";
        notice.targetUserAvatarName1 = "a2";
        notice.targetUserAvatarColor1 = "c2";
    }
}
