/*
 * Stores and reads per-session traffic records in the TrafficItem table through a Room database.
 * Each write (insert, clear all, drop rows older than a time) runs in its own transaction, which
 * is committed only if the statement finishes without throwing. The two delete statements are
 * compiled once and reused through acquire/release, while each query takes a pooled
 * RoomSQLiteQuery that is released after its cursor closes. The pages list is joined into one
 * string on insert and split back on read by the same StringListConverter.
 */
package app.stats;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.trafficstats.db.TrafficDao;

import java.util.ArrayList;
import java.util.List;

public final class TrafficDaoImpl implements TrafficDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrafficRecord> __insertionAdapterOfTrafficRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOutTime;

  /**
   * One converter serves both directions, so join in bind and split in queryAll must agree on the
   * stored string format.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  public TrafficDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrafficRecord = new EntityInsertionAdapter<TrafficRecord>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a clashing key fail the statement with an exception. nullif binds
        // an id of 0 as NULL, so a record without an id yet is inserted without one.
        return "INSERT OR ABORT INTO `TrafficItem` (`id`,`sum`,`bgReceive`,`fgReceive`,`bgSend`,`fgSend`,`isWifi`,`startTimestamp`,`pages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrafficRecord value) {
        // Placeholders follow the INSERT column order; the end timestamp goes into the `sum`
        // column, which queryAll reads back into setEndTimestamp.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEndTimestamp());
        stmt.bindLong(3, value.getBgReceive());
        stmt.bindLong(4, value.getFgReceive());
        stmt.bindLong(5, value.getBgSend());
        stmt.bindLong(6, value.getFgSend());
        final int _tmp;
        // isWifi is stored as 1 or 0; queryAll treats any nonzero value as true.
        _tmp = value.isWifi() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getStartTimestamp());
        final String _tmp_1 = __stringListConverter.join(value.getPages());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
      }
    };
    // Compiled once per DAO; acquire hands out the statement and release must follow so later
    // callers can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrafficItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOutTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrafficItem WHERE startTimestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TrafficRecord item) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrafficRecord.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally so the shared statement is returned even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteOutTime(final long time) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOutTime.acquire();
    int _argIndex = 1;
    // Rows with startTimestamp strictly below time go; with time = 1000 a row starting at 1000
    // stays, matching querySum, which counts startTimestamp >= its bound.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOutTime.release(_stmt);
    }
  }

  @Override
  public long querySum(final long timeOffset) {
    // SUM yields one row even when nothing matches (its value is then NULL), so the 0 fallback
    // applies only when the cursor has no rows at all.
    final String _sql = "SELECT SUM(sum) from TrafficItem WHERE startTimestamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeOffset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrafficRecord> queryAll() {
    final String _sql = "SELECT * FROM TrafficItem ORDER BY startTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfBgReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "bgReceive");
      final int _cursorIndexOfFgReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "fgReceive");
      final int _cursorIndexOfBgSend = CursorUtil.getColumnIndexOrThrow(_cursor, "bgSend");
      final int _cursorIndexOfFgSend = CursorUtil.getColumnIndexOrThrow(_cursor, "fgSend");
      final int _cursorIndexOfIsWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifi");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      final List<TrafficRecord> _result = new ArrayList<TrafficRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrafficRecord _item;
        _item = new TrafficRecord();
        final int _tmpId;
        // id is read with getInt, so it comes back limited to the int range.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        _item.setEndTimestamp(_tmpEndTimestamp);
        final long _tmpBgReceive;
        _tmpBgReceive = _cursor.getLong(_cursorIndexOfBgReceive);
        _item.setBgReceive(_tmpBgReceive);
        final long _tmpFgReceive;
        _tmpFgReceive = _cursor.getLong(_cursorIndexOfFgReceive);
        _item.setFgReceive(_tmpFgReceive);
        final long _tmpBgSend;
        _tmpBgSend = _cursor.getLong(_cursorIndexOfBgSend);
        _item.setBgSend(_tmpBgSend);
        final long _tmpFgSend;
        _tmpFgSend = _cursor.getLong(_cursorIndexOfFgSend);
        _item.setFgSend(_tmpFgSend);
        final boolean _tmpIsWifi;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWifi);
        _tmpIsWifi = _tmp != 0;
        _item.setWifi(_tmpIsWifi);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        _item.setStartTimestamp(_tmpStartTimestamp);
        final String _tmpPages;
        _tmpPages = _cursor.getString(_cursorIndexOfPages);
        final java.util.concurrent.CopyOnWriteArrayList<String> _tmp_1;
        // The stored string may be NULL when join returned null on insert; split rebuilds the
        // pages as a CopyOnWriteArrayList.
        _tmp_1 = __stringListConverter.split(_tmpPages);
        _item.setPages(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
