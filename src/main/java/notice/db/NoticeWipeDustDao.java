/*
 * Declares Room access to the noticewipedust table. It covers counting, clearing, a paged
 * newest-first read, insert-or-replace of one or many rows, and two transactional helpers. Rows
 * built from notices carry the notice's read flag along with its id, post and time.
 */
package notice.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;

import java.util.List;

@Dao
public abstract class NoticeWipeDustDao {

    @Query("Select Count(*) from noticewipedust")
    public abstract int countWipeDusts();

    @Query("Delete From noticewipedust")
    public abstract void clearWipeDusts();

    /** A page of the stored wipe-dust notices, newest first (the wipe list's rows). */
    @Query("Select * From noticewipedust Order By createTime Desc Limit (? * ?),?")
    public abstract List<NoticeWipeDust> queryWipeDusts(int pageIndex, int pageNum);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertWipeDust(NoticeWipeDust dust);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertWipeDusts(List<NoticeWipeDust> dusts);

    @Transaction
    public synchronized void insertWipeDustsWithCallback(List<NoticeWipeDust> dusts, CallBackDbSuc callback) {
        if (dusts == null)  {
            return;
        }

        try {
            if (dusts.size() == 0) {
                return;
            }
            insertWipeDusts(dusts);
            dusts.clear();
            callback.success();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Transaction
    public synchronized void insertWipeDustsFromNotices(List<Notice> notices) {
        // Only BG_IMG_CLEAN notices are stored; other types are skipped. Each row copies id,
        // targetPostId, createTime and read, and keeps the whole notice. A null list throws.
        for (Notice notice : notices) {
            if (notice.type == NoticeType.BG_IMG_CLEAN) {
                NoticeWipeDust dust = new NoticeWipeDust();
                dust.id = notice.id;
                dust.notice = notice;
                dust.postId = notice.targetPostId;
                dust.createTime = notice.createTime;
                dust.read = notice.read;
                insertWipeDust(dust);
            }
        }
    }
}
