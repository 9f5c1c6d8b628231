/*
 * Declares Room access to the noticevote table. It offers a full clear, single and batch
 * insert-or-replace, and two transactional helpers: one stores a ready list, the other turns
 * VOTE_POST notices into NoticeVote rows.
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
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote;

import java.util.List;

@Dao
public abstract class NoticeVoteDao {

    @Query("Delete From noticevote")
    public abstract void clearVotes();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertVote(NoticeVote vote);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertVotes(List<NoticeVote> votes);

    @Transaction
    public synchronized void insertVotesWithCallback(List<NoticeVote> votes, CallBackDbSuc callback) {
        if (votes == null)  {
            return;
        }

        try {
            if (votes.size() == 0) {
                return;
            }
            insertVotes(votes);
            votes.clear();
            callback.success();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Transaction
    public synchronized void insertVotesFromNotices(List<Notice> notices) {
        // Only VOTE_POST notices become votes. Each copies the notice's id, targetPostId and
        // createTime and keeps the whole notice; other types are skipped. A null list throws.
        for (Notice notice : notices) {
            if (notice.type == NoticeType.VOTE_POST) {
                NoticeVote vote = new NoticeVote();
                vote.id = notice.id;
                vote.notice = notice;
                vote.postId = notice.targetPostId;
                vote.createTime = notice.createTime;
                insertVote(vote);
            }
        }
    }
}
