/*
 * Implements NoticeLikeDao against the noticelike table of the given Room database. Each insert
 * and the clear run in their own transaction on the shared __db. The two synchronized helpers wrap
 * the inherited logic in an outer transaction. The inserts they trigger nest inside it and commit
 * or roll back as one unit. Notices are written as text produced by NoticeConverter.
 */
package notice.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverter.NoticeConverter;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike;

import java.util.List;

public final class NoticeLikeDaoImpl extends NoticeLikeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NoticeLike> __insertionAdapterOfNoticeLike;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPostId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotice;

  public NoticeLikeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeLike = new EntityInsertionAdapter<NoticeLike>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound in column order: 1 id, 2 postId, 3 notice text, 4 createTime.
        // REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `noticelike` (`id`,`postId`,`notice`,`createTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeLike value) {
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
        final String _query = "Delete From noticelike Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticelike";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticelike Where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update noticelike Set notice = ? Where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void clearLikes() {
    __db.assertNotSuspendingTransaction();
    // The pooled delete statement is released in finally, so a failing delete does not keep it
    // checked out.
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
  public synchronized void insertLikesWithCallback(List<NoticeLike> likes, CallBackDbSuc callback) {
    __db.beginTransaction();
    try {
      super.insertLikesWithCallback(likes, callback);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void insertLikesFromNotices(List<Notice> notices) {
    __db.beginTransaction();
    try {
      // With three LIKE_POST notices in the list, three separate insertLike calls run, and all are
      // committed together only when this outer transaction ends successfully.
      super.insertLikesFromNotices(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLike(final NoticeLike like) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-row insert in its own transaction; when called from the helpers above, it nests
      // inside theirs.
      __insertionAdapterOfNoticeLike.insert(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLikes(final List<NoticeLike> likes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each item in turn within this one transaction, so a failure
      // on any item rolls back the earlier ones too.
      __insertionAdapterOfNoticeLike.insert(likes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
