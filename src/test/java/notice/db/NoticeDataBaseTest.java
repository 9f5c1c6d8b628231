/*
 * Exercises NoticeDao on an in-memory Room database. Each test builds its own database with
 * main-thread queries allowed, so the DAO can be called directly and nothing carries over between
 * tests. The tests cover lookup by targetPostId, unread counts per tab and marking a tab as read,
 * and paging within a tab ordered by createTime, newest first.
 */
package notice.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoticeDataBaseTest {

    @Test
    public void storedNoticeIsFoundByItsPost() {
        NoticeDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NoticeDataBase.class)
                .allowMainThreadQueries().build();
        Notice notice = new Notice();
        notice.id = 7;
        notice.type = NoticeType.LIKE_POST;
        notice.targetPostId = 42;
        notice.content = "liked";
        // Only one notice is stored, so the lookup by post 42 can match only this one.
        db.getNoticeDao().insertNotices(notice);
        Notice found = db.getNoticeDao().findByTargetPostId(42);
        assertEquals(7, found.id);
        assertEquals(NoticeType.LIKE_POST, found.type);
        assertEquals("liked", found.content);
    }

    /** A27: opening a notice tab clears that tab's unread badge only. */
    @Test
    public void openingATabClearsOnlyItsUnreadCount() {
        NoticeDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NoticeDataBase.class)
                .allowMainThreadQueries().build();
        // Tab 1 gets two notices and tab 2 gets one; the false argument to countUnreadByTab is
        // passed the same way in every call.
        db.getNoticeDao().insertNotices(unread(1, 1), unread(2, 1), unread(3, 2));
        assertEquals(2, db.getNoticeDao().countUnreadByTab(false, 1));
        // Marking tab 1 as read leaves tab 2's one notice still counted as unread.
        db.getNoticeDao().markTabAsRead(1);
        assertEquals(0, db.getNoticeDao().countUnreadByTab(false, 1));
        assertEquals(1, db.getNoticeDao().countUnreadByTab(false, 2));
    }

    /** A27: the notice list's second page holds the next 50 notices, none of the first page's and none of the third's. */
    @Test
    public void secondPageHoldsTheNextFiftyNotices() {
        NoticeDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NoticeDataBase.class)
                .allowMainThreadQueries().build();
        // 120 notices in tab 0, with ids 1 to 120; notice n gets createTime 999 + n, so a higher
        // id means newer.
        Notice[] notices = new Notice[120];
        for (int i = 0; i < notices.length; i++) {
            notices[i] = unread(i + 1, 0);
            notices[i].createTime = 1000 + i;
        }
        db.getNoticeDao().insertNotices(notices);
        // Page index 1 with size 50, newest first: page 0 holds ids 120 to 71, page 1 holds ids 70
        // to 21, and page 2 holds ids 20 to 1.
        List<Notice> page = db.getNoticeDao().findPageByTab(0, 1, 50);
        assertEquals(50, page.size());
        assertEquals(70, page.get(0).id);
        assertEquals(21, page.get(49).id);
    }

    /**
     * The read flag is left at its default; the count of 2 above shows that the default counts as
     * unread.
     */
    private static Notice unread(long id, int tab) {
        Notice notice = new Notice();
        notice.id = id;
        notice.type = NoticeType.LIKE_POST;
        notice.tabIndex = tab;
        return notice;
    }
}
