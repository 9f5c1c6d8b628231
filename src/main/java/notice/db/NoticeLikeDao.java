/*
 * Declares Room access to the noticelike table. It offers a full clear, single and batch
 * insert-or-replace, and two transactional helpers: one stores a ready list, the other builds
 * NoticeLike rows from LIKE_POST notices.
 */
package notice.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

import java.util.List;

@Dao
public abstract class NoticeLikeDao {

    @Query("Delete From noticelike")
    public abstract void clearLikes();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertLike(NoticeLike like);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertLikes(List<NoticeLike> likes);

    @Transaction
    public synchronized void insertLikesWithCallback(List<NoticeLike> likes, CallBackDbSuc callback) {
        if (likes == null)  {
            return;
        }

        try {
            if (likes.size() == 0) {
                return;
            }
            insertLikes(likes);
            likes.clear();
            callback.success();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Transaction
    public synchronized void insertLikesFromNotices(List<Notice> notices) {
        // Only LIKE_POST notices become likes. Each copies the notice's id, targetPostId and
        // createTime and keeps the whole notice. A null list throws.
        for (Notice notice : notices) {
            if (notice.type == NoticeType.LIKE_POST) {
                NoticeLike like = new NoticeLike();
                like.id = notice.id;
                like.notice = notice;
                like.postId = notice.targetPostId;
                like.createTime = notice.createTime;
                insertLike(like);
            }
        }
    }
}
