/*
 * Implements NoticeVoteDao against the noticevote table of the given Room database. Each insert
 * and the clear run in their own transaction on the shared __db. The two synchronized helpers wrap
 * the inherited logic in an outer transaction, so the inserts it makes nest inside it and commit
 * or roll back together. Notices are stored as text produced by NoticeConverter.
 */
package notice.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverter.NoticeConverter;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote;

import java.util.List;

public final class NoticeVoteDaoImpl extends NoticeVoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NoticeVote> __insertionAdapterOfNoticeVote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPostId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotice;

  public NoticeVoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeVote = new EntityInsertionAdapter<NoticeVote>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound in column order: 1 id, 2 postId, 3 notice text, 4 createTime.
        // REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `noticevote` (`id`,`postId`,`notice`,`createTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeVote value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.postId);
        Notice notice = value.notice;
        String _tmp = NoticeConverter.noticeToString(notice);
        // A null converter result is written as SQL NULL through bindNull.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.createTime);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticevote Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticevote Where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticevote";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update noticevote Set notice = ? Where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void clearVotes() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in finally, so the shared statement returns to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public synchronized void insertVotesWithCallback(List<NoticeVote> votes, CallBackDbSuc callback) {
    // If the inherited insert throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back; the exception still reaches the caller. Null or empty input leaves an empty
    // transaction that commits.
    __db.beginTransaction();
    try {
      super.insertVotesWithCallback(votes, callback);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void insertVotesFromNotices(List<Notice> notices) {
    __db.beginTransaction();
    try {
      // Five VOTE_POST notices mean five insertVote calls, each nested in this transaction, so all
      // five rows appear together or not at all.
      super.insertVotesFromNotices(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVote(final NoticeVote vote) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-row write in its own transaction; when reached from insertVotesFromNotices, it
      // joins that outer transaction.
      __insertionAdapterOfNoticeVote.insert(vote);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVotes(final List<NoticeVote> votes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch runs in this transaction, so one failing row undoes the rows written
      // before it.
      __insertionAdapterOfNoticeVote.insert(votes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
