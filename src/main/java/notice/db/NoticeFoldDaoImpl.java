/*
 * Implements FoldNoticeHandler by running its SQL directly on a RoomDatabase. Each write method
 * wraps one prepared statement in its own transaction. Reads bind positional arguments into a
 * pooled RoomSQLiteQuery and map cursor rows into NoticeFold objects, with the notice column
 * stored as text through NoticeConverter. saveFolds and foldNotices open an outer transaction and
 * then run the inherited logic, whose insertFold and insertFolds calls nest inside it, so a whole
 * batch commits or rolls back together.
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
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;

import java.util.ArrayList;
import java.util.List;

public final class NoticeFoldDaoImpl extends FoldNoticeHandler {
    private final RoomDatabase database;

    /**
     * Binds positions 1 to 6 in the same order as the column list in createQuery, so changing one
     * means changing the other.
     */
    private final EntityInsertionAdapter<NoticeFold> insertionAdapter;

    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement updateNoticeStatement;

    private final SharedSQLiteStatement deleteByFoldTypeStatement;

    public NoticeFoldDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NoticeFold>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `noticefold` (`id`,`keyId`,`notice`,`createTime`,`extState`,`foldType`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(
                    SupportSQLiteStatement statement,
                    NoticeFold value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.keyId);
                // The notice is stored as a string. When the converter yields null, SQL NULL is
                // bound instead of passing null to bindString.
                final String _tmp = NoticeConverter.noticeToString(value.notice);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                statement.bindLong(4, value.createTime);
                statement.bindLong(5, value.extState);
                if (value.foldType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.foldType);
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete From NoticeFold Where id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete From NoticeFold";
            }
        };
        this.updateNoticeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Update NoticeFold Set notice = ? Where id = ? and foldType = ?";
            }
        };
        this.deleteByFoldTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete From noticefold Where foldType = ?";
            }
        };
    }

    @Override
    public void insertFold(final NoticeFold fold) {
        // Room guard that rejects this blocking call from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // Each insert gets its own transaction. Inside an outer transaction such as saveFolds or
        // foldNotices it nests, and the commit happens only at the outermost endTransaction.
        database.beginTransaction();
        try {
            insertionAdapter.insert(fold);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertFolds(final List<NoticeFold> folds) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(folds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is borrowed from the shared holder and handed back in finally, after
        // endTransaction, so later calls can reuse it even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<NoticeFold> queryFolds(final int pageIndex, final int pageNum, final String foldType,
                                       final long keyId) {
        // The named parameters become five ? marks. pageNum appears twice, so it is bound at
        // positions 4 and 5: pageIndex 1 with pageNum 10 gives LIMIT 10,10, which is rows 11 to
        // 20.
        final String _sql = "Select * FROM noticefold where foldType = ? and keyId = ? Order by createTime desc Limit (? * ?),? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // A null foldType binds SQL NULL, and foldType = NULL matches no row, so the result is
        // then empty.
        if (foldType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, foldType);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, keyId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, pageIndex);
        _argIndex = 4;
        _statement.bindLong(_argIndex, pageNum);
        _argIndex = 5;
        _statement.bindLong(_argIndex, pageNum);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name rather than position, so SELECT * may return them in any
            // order; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfExtState = CursorUtil.getColumnIndexOrThrow(_cursor, "extState");
            final int _cursorIndexOfFoldType = CursorUtil.getColumnIndexOrThrow(_cursor, "foldType");
            // Sized up front to the cursor's row count.
            final List<NoticeFold> _result = new ArrayList<NoticeFold>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NoticeFold _item;
                _item = new NoticeFold();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.id = _tmpId;
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _item.keyId = _tmpKeyId;
                final Notice _tmpNotice;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfNotice);
                // Rebuilds the Notice from its stored text, the reverse of noticeToString in the
                // insert adapter.
                _tmpNotice = NoticeConverter.stringToNotice(_tmp);
                _item.notice = _tmpNotice;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.createTime = _tmpCreateTime;
                final int _tmpExtState;
                _tmpExtState = _cursor.getInt(_cursorIndexOfExtState);
                _item.extState = _tmpExtState;
                final String _tmpFoldType;
                _tmpFoldType = _cursor.getString(_cursorIndexOfFoldType);
                _item.foldType = _tmpFoldType;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countFolds() {
        final String _sql = "Select Count(*) from NoticeFold";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row, so moveToFirst normally succeeds; 0 covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public synchronized void saveFolds(List<NoticeFold> list, CallBackDbSuc callBack) {
        // Outer transaction around the inherited saveFolds, so the batch insert joins it. The
        // callback runs inside this transaction, before endTransaction commits.
        database.beginTransaction();
        try {
            // When the inherited method returns early on a null or empty list, the empty
            // transaction is still marked successful and ended.
            super.saveFolds(list, callBack);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public synchronized void foldNotices(List<Notice> list) {
        // Every insertFold call made by the inherited loop nests here. If any insert throws before
        // setTransactionSuccessful, none of them commits.
        database.beginTransaction();
        try {
            super.foldNotices(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
