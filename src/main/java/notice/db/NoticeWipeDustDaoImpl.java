/*
 * Implements NoticeWipeDustDao against the noticewipedust table of the given Room database. Writes
 * go through an insert-or-replace adapter and a pooled delete statement, each in its own
 * transaction. The two synchronized helpers wrap the inherited logic in an outer transaction that
 * nested inserts join. Reads bind a RoomSQLiteQuery and run it through DBUtil. Each cursor row is
 * mapped back into a NoticeWipeDust with NoticeConverter, and the cursor is closed and the query
 * released in finally.
 */
package notice.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverter.NoticeConverter;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;

import java.util.ArrayList;
import java.util.List;

public final class NoticeWipeDustDaoImpl extends NoticeWipeDustDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NoticeWipeDust> __insertionAdapterOfNoticeWipeDust;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotice;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  public NoticeWipeDustDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeWipeDust = new EntityInsertionAdapter<NoticeWipeDust>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound in column order: 1 id, 2 postId, 3 notice text, 4 createTime, 5
        // read. REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `noticewipedust` (`id`,`postId`,`notice`,`createTime`,`read`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeWipeDust value) {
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
        // read is stored as 1 or 0; queryWipeDusts turns it back with a non-zero test.
        final int _tmp_1 = value.read ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticewipedust Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticewipedust";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update noticewipedust Set notice = ? Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update noticewipedust Set read = ? Where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void clearWipeDusts() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even when the delete fails.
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
  public int countWipeDusts() {
    final String _sql = "Select Count(*) from noticewipedust";
    // The query takes no bind arguments. Count(*) with no GROUP BY yields one row even on an empty
    // table, so the fallback to 0 only covers an empty cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released only after the cursor is closed, on both the normal and the
      // exception path.
      _statement.release();
    }
  }

  @Override
  public List<NoticeWipeDust> queryWipeDusts(final int pageIndex, final int pageNum) {
    final String _sql = "Select * From noticewipedust Order By createTime Desc Limit (? * ?),?";
    // There are three placeholders: offset is pageIndex * pageNum and row count is pageNum, so
    // pageNum is bound twice. Example: pageIndex 2, pageNum 20 gives LIMIT 40,20, which skips the
    // 40 newest rows and returns the next 20. Page 0 is the first page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, pageIndex);
    _statement.bindLong(2, pageNum);
    _statement.bindLong(3, pageNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // Sized to the cursor's row count. An offset past the end gives an empty list, not null.
      final List<NoticeWipeDust> _result = new ArrayList<NoticeWipeDust>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoticeWipeDust _item = new NoticeWipeDust();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.postId = _cursor.getLong(_cursorIndexOfPostId);
        // NoticeConverter rebuilds the Notice from the stored text, reversing noticeToString on
        // the write path.
        _item.notice = NoticeConverter.stringToNotice(_cursor.getString(_cursorIndexOfNotice));
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.read = _cursor.getInt(_cursorIndexOfRead) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public synchronized void insertWipeDustsWithCallback(List<NoticeWipeDust> dusts, CallBackDbSuc callback) {
    // If the inherited call throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back every row it inserted. Null or empty input commits an empty transaction.
    __db.beginTransaction();
    try {
      super.insertWipeDustsWithCallback(dusts, callback);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void insertWipeDustsFromNotices(List<Notice> notices) {
    __db.beginTransaction();
    try {
      // Each BG_IMG_CLEAN notice triggers its own insertWipeDust, which nests inside this
      // transaction, so a failure on the third notice also discards the first two.
      super.insertWipeDustsFromNotices(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWipeDust(final NoticeWipeDust like) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-row write in its own transaction; when reached from the helpers, it joins their
      // outer transaction.
      __insertionAdapterOfNoticeWipeDust.insert(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWipeDusts(final List<NoticeWipeDust> likes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter writes every item within this one transaction, so a failure on any row rolls
      // back the whole list.
      __insertionAdapterOfNoticeWipeDust.insert(likes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
