/*
 * Maps ChatUser objects to and from rows of the im_chat_user table through Room. The constructor
 * builds three reusable statement adapters over the shared RoomDatabase: insert-or-replace, delete
 * by userId, and update by userId. insert, delete and update each run one adapter over all their
 * arguments inside a single transaction. The four read methods bind arguments to a pooled
 * RoomSQLiteQuery, run it through DBUtil.query and copy each row into a new ChatUser, turning the
 * three 0/1 flag columns back into booleans. Every method first asserts it is not inside a
 * suspending transaction, so all are blocking calls.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.component.chat.db.ImChatUserDao;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatUserDaoImpl implements ImChatUserDao {
  // Database shared by all three adapters and all queries; the write methods open and close their
  // transactions on it.
  private final RoomDatabase __db;

  // Room's adapters keep one compiled statement and reuse it across calls instead of recompiling
  // the SQL each time.
  private final EntityInsertionAdapter<ChatUser> __insertionAdapterOfChatUser;

  private final EntityDeletionOrUpdateAdapter<ChatUser> __deletionAdapterOfChatUser;

  private final EntityDeletionOrUpdateAdapter<ChatUser> __updateAdapterOfChatUser;

  public ChatUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a new row that collides with a unique constraint makes SQLite delete the
    // old row and insert this one, so inserting an existing user overwrites it instead of failing.
    this.__insertionAdapterOfChatUser = new EntityInsertionAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `im_chat_user` (`userId`,`name`,`msgStatus`,`type`,`msgType`,`follow`,`followed`,`bothTalked`,`lastMsgTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        // Placeholders are numbered from 1 in the column order of createQuery. bindString does not
        // take null, so a missing userId or name is bound as SQL NULL instead.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // The int fields widen to long for binding. The next three pairs store each boolean as 1
        // or 0; for example, follow = true binds 1 at slot 6.
        stmt.bindLong(3, value.msgStatus);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.msgType);
        final int _tmp;
        _tmp = value.follow ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.followed ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.bothTalked ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.lastMsgTime);
      }
    };
    // Rows are matched by userId alone and the other fields of the passed object are ignored.
    // Since NULL = NULL is never true in SQL, an object with a null userId deletes nothing.
    this.__deletionAdapterOfChatUser = new EntityDeletionOrUpdateAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `im_chat_user` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
      }
    };
    this.__updateAdapterOfChatUser = new EntityDeletionOrUpdateAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key is the same userId written in the SET list, so this rewrites every other
        // column of that row but cannot move it to a new id. With OR ABORT, a constraint violation
        // fails the statement and throws.
        return "UPDATE OR ABORT `im_chat_user` SET `userId` = ?,`name` = ?,`msgStatus` = ?,`type` = ?,`msgType` = ?,`follow` = ?,`followed` = ?,`bothTalked` = ?,`lastMsgTime` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.msgStatus);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.msgType);
        final int _tmp;
        _tmp = value.follow ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.followed ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.bothTalked ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.lastMsgTime);
        // Slot 10 is the WHERE key and is bound from the same userId as slot 1. A null userId
        // matches no row, so the update changes nothing.
        if (value.userId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userId);
        }
      }
    };
  }

  @Override
  public void insert(final ChatUser... chatUser) {
    // Room throws here if the call comes from within a coroutine transaction, where blocking calls
    // are not allowed.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole batch. An empty argument list commits an empty
    // transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatUser.insert(chatUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatUser... chatUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per object. Its count of affected rows is dropped, so
      // callers cannot tell whether any row matched.
      __deletionAdapterOfChatUser.handleMultiple(chatUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChatUser... chatUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule as insert. An ABORT from any one row propagates out, so the rows
      // already updated in this call are rolled back as well.
      __updateAdapterOfChatUser.handleMultiple(chatUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row whose msgStatus equals the argument, in no defined order (there is no ORDER
  // BY), and an empty list when none match.
  @Override
  public List<ChatUser> findByStatus(final int msgStatus) {
    final String _sql = "select * from im_chat_user where msgStatus = ?";
    // The query object comes from Room's shared pool with one argument slot. It must be released
    // in the finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgStatus);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the rows are
    // read straight from the open cursor below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if a
      // column is missing, so a table lacking any of these nine columns fails here rather than
      // partway through.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
      final int _cursorIndexOfBothTalked = CursorUtil.getColumnIndexOrThrow(_cursor, "bothTalked");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgTime");
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatUser _item;
        _item = new ChatUser();
        // getString returns null for a NULL column, which keeps a missing userId or name as null
        // on the object.
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmp;
        // Any non-zero value reads back as true, so 1 becomes true and 0 becomes false, matching
        // how the adapters bind the flags.
        _tmp = _cursor.getInt(_cursorIndexOfFollow);
        _item.follow = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFollowed);
        _item.followed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBothTalked);
        _item.bothTalked = _tmp_2 != 0;
        _item.lastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row of the table in no defined order. The query has no arguments, so it is
  // acquired with zero slots.
  @Override
  public List<ChatUser> loadAllChatUsers() {
    final String _sql = "select * from im_chat_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
      final int _cursorIndexOfBothTalked = CursorUtil.getColumnIndexOrThrow(_cursor, "bothTalked");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgTime");
      final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatUser _item;
        _item = new ChatUser();
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFollow);
        _item.follow = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFollowed);
        _item.followed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBothTalked);
        _item.bothTalked = _tmp_2 != 0;
        _item.lastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose type equals the argument, unordered, and an empty list when none
  // match.
  @Override
  public List<ChatUser> findByType(final int type) {
    final String _sql = "select * from im_chat_user where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
      final int _cursorIndexOfBothTalked = CursorUtil.getColumnIndexOrThrow(_cursor, "bothTalked");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgTime");
      final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatUser _item;
        _item = new ChatUser();
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFollow);
        _item.follow = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFollowed);
        _item.followed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBothTalked);
        _item.bothTalked = _tmp_2 != 0;
        _item.lastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through rows with follow = 0, newest lastMsgTime first. In SQLite, LIMIT a,b takes a as
  // the offset and b as the count; for example, offset 20 and limit 10 return rows 21 to 30 of the
  // sorted set. A negative limit means no upper bound.
  @Override
  public List<ChatUser> loadAllFans(final int offset, final int limit) {
    final String _sql = "select * from im_chat_user where  follow = 0 order by lastMsgTime desc limit ?,? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Offset must go in slot 1 and limit in slot 2; swapping them would read the count as the
    // offset.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
      final int _cursorIndexOfBothTalked = CursorUtil.getColumnIndexOrThrow(_cursor, "bothTalked");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgTime");
      final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatUser _item;
        _item = new ChatUser();
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFollow);
        _item.follow = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFollowed);
        _item.followed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBothTalked);
        _item.bothTalked = _tmp_2 != 0;
        _item.lastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
