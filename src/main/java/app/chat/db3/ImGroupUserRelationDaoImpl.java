/*
 * Room-backed implementation of ImGroupUserRelationDao that runs each query through SupportSQLite
 * statements on the given RoomDatabase. Write methods borrow a shared compiled statement, bind
 * arguments by placeholder position, run it inside a transaction and hand the statement back. The
 * read method builds a pooled query, maps cursor rows to beans and frees both in a finally block.
 * saveRelationsAndCheckSelf puts an outer transaction around the abstract class's logic, so the
 * inserts it makes join that transaction instead of each committing alone.
 */
package app.chat.db3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImGroupUserRelationDaoImpl extends ImGroupUserRelationDao {
  // All statements and transactions below run through this database.
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNickName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRole;

  // Binds the six columns of a relation in the order of the INSERT column list; its OR REPLACE
  // matches insertRelation's conflict rule.
  private final EntityInsertionAdapter<ImGroupUserRelationBean> __insertionAdapterOfImGroupUserRelationBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromImGroupUserRelationBeanWhereUserIdGroupId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromImGroupUserRelationBeanWhereGroupId;

  public ImGroupUserRelationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each statement holder is built once here and reused by every call to its method.
    this.__insertionAdapterOfImGroupUserRelationBean = new EntityInsertionAdapter<ImGroupUserRelationBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `im_group_user_relation_bean` (`userId`,`groupId`,`createTime`,`updateTime`,`groupNickName`,`role`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupUserRelationBean value) {
        // Positions 1 to 6 follow the column order in the query above; changing one list without
        // the other writes values into the wrong columns.
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.groupId);
        stmt.bindLong(3, value.createTime);
        stmt.bindLong(4, value.updateTime);
        // A null nickname is stored as SQL NULL; the other fields are primitives and are bound
        // directly.
        if (value.groupNickName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.groupNickName);
        }
        stmt.bindLong(6, value.role);
      }
    };
    this.__preparedStmtOfUpdateNickName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update im_group_user_relation_bean Set groupNickName=? where userId=? and groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update im_group_user_relation_bean Set role=? where userId=? and groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromImGroupUserRelationBeanWhereUserIdGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from im_group_user_relation_bean where userId =? and groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromImGroupUserRelationBeanWhereGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from im_group_user_relation_bean where groupId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByGroupId(final long groupId) {
    // Throws if called from inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in the finally block returns it
    // for the next call, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromImGroupUserRelationBeanWhereGroupId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromImGroupUserRelationBeanWhereGroupId.release(_stmt);
    }
  }

  @Override
  public void deleteByUserAndGroup(final long groupId, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromImGroupUserRelationBeanWhereUserIdGroupId.acquire();
    int _argIndex = 1;
    // userId is bound as text at placeholder 1 and groupId at placeholder 2, following the SQL's
    // order rather than the method's parameter order.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromImGroupUserRelationBeanWhereUserIdGroupId.release(_stmt);
    }
  }

  @Override
  public List<ImGroupUserRelationBean> getRelationsByGroupId(final long groupId) {
    final String _sql = "Select * FROM im_group_user_relation_bean where groupId=? Order by createTime asc ";
    // The second argument is the number of bind slots; release below returns the pooled query to
    // Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is used as is, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name and throw if the table lacks a column, instead
      // of reading the wrong field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfGroupNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNickName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      // The list is sized to the row count; no rows give an empty list, never null.
      final List<ImGroupUserRelationBean> _result = new ArrayList<ImGroupUserRelationBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImGroupUserRelationBean _item;
        _item = new ImGroupUserRelationBean();
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        // getString returns null for a NULL nickname, mirroring how the insert adapter stores it.
        _item.groupNickName = _cursor.getString(_cursorIndexOfGroupNickName);
        _item.role = _cursor.getInt(_cursorIndexOfRole);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertRelation(final ImGroupUserRelationBean relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inside an outer transaction, such as the one in saveRelationsAndCheckSelf, this begin/end
      // pair nests and the insert commits only when the outer transaction does.
      __insertionAdapterOfImGroupUserRelationBean.insert(relation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRelationRole(final int role, final long userId, final long groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRole.acquire();
    int _argIndex = 1;
    // The bind order role, userId, groupId matches the SET and WHERE placeholders of the update.
    _stmt.bindLong(_argIndex, role);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRole.release(_stmt);
    }
  }

  @Override
  public synchronized boolean saveRelationsAndCheckSelf(final List<ImGroupUserRelationBean> relations,
      final long groupId) {
    // All inserts made by the parent method commit together. Because the parent catches its own
    // exceptions, setTransactionSuccessful is reached even after a failed insert, so rows saved
    // before the failure stay.
    __db.beginTransaction();
    try {
      boolean _result = super.saveRelationsAndCheckSelf(relations, groupId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
