package notice.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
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
        db.getNoticeDao().insertNotices(notice);
        Notice found = db.getNoticeDao().findByTargetPostId(42);
        assertEquals(7, found.id);
        assertEquals(NoticeType.LIKE_POST, found.type);
        assertEquals("liked", found.content);
    }
}
