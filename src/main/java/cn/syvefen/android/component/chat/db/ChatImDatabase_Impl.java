/*
 * Builds the Room open helper for a database with one table, im_chat_user, and hands out its
 * single DAO. createOpenHelper gives a RoomOpenHelper a delegate that creates, drops, opens and
 * validates the schema, then passes that callback to the configured SupportSQLiteOpenHelper
 * factory. On open, Room compares the stored identity hash and calls onValidateSchema against the
 * live table, and opening fails on a mismatch. createInvalidationTracker registers im_chat_user so
 * that writes reach observers, and chatUserDao lazily builds one shared ChatUserDaoImpl.
 */
package cn.syvefen.android.component.chat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.db.ChatUserDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ChatImDatabase_Impl extends ChatImDatabase {
  private volatile ImChatUserDao _chatUserDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 1 must match the @Database version. The first string passed after the
    // delegate must equal the identity hash written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is the TEXT primary key and name is the only nullable column, because every
        // INTEGER column is declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_chat_user` (`userId` TEXT NOT NULL, `name` TEXT, `msgStatus` INTEGER NOT NULL, `type` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `followed` INTEGER NOT NULL, `bothTalked` INTEGER NOT NULL, `lastMsgTime` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // The unique index must exist under exactly this name, because onValidateSchema expects
        // index_im_chat_user_userId on userId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_chat_user_userId` ON `im_chat_user` (`userId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this hash back on later opens. If it differs from the hash given to
        // RoomOpenHelper, the schema is treated as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '726f06fcf179685703cf253e0d51ce37')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during a destructive migration. After the table is dropped, each registered
        // callback is told, so it can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `im_chat_user`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database and sets up change tracking on it before user callbacks run,
        // so those callbacks can already rely on the tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Sync triggers are removed before migrating, although this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Describes the expected table. Each column's type, NOT NULL flag and primary-key position
        // (1 for userId, 0 for the rest) must match what SQLite reports, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsImChatUser = new HashMap<String, TableInfo.Column>(9);
        _columnsImChatUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("msgStatus", new TableInfo.Column("msgStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("bothTalked", new TableInfo.Column("bothTalked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("lastMsgTime", new TableInfo.Column("lastMsgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImChatUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImChatUser = new HashSet<TableInfo.Index>(1);
        _indicesImChatUser.add(new TableInfo.Index("index_im_chat_user_userId", true, Arrays.asList("userId")));
        final TableInfo _infoImChatUser = new TableInfo("im_chat_user", _columnsImChatUser, _foreignKeysImChatUser, _indicesImChatUser);
        // TableInfo.read inspects the live table, and the comparison covers columns, foreign keys
        // and indices, so a changed index also fails validation.
        final TableInfo _existingImChatUser = TableInfo.read(_db, "im_chat_user");
        if (! _infoImChatUser.equals(_existingImChatUser)) {
          return new RoomOpenHelper.ValidationResult(false, "im_chat_user(cn.syvefen.android.component.chat.bean.ImChatUser).\n"
                  + " Expected:\n" + _infoImChatUser + "\n"
                  + " Found:\n" + _existingImChatUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "726f06fcf179685703cf253e0d51ce37", "f2dd333bea8983cf3400af4d7fa59b5d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only im_chat_user is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_chat_user");
  }

  @Override
  public void clearAllTables() {
    // Room rejects calls from the main thread, because this delete, checkpoint and VACUUM can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `im_chat_user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the delete into the main
      // file. VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ImChatUserDao chatUserDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the lock
    // ensures that this instance builds only one ChatUserDaoImpl.
    if (_chatUserDao != null) {
      return _chatUserDao;
    } else {
      synchronized(this) {
        if(_chatUserDao == null) {
          _chatUserDao = new ChatUserDaoImpl(this);
        }
        return _chatUserDao;
      }
    }
  }
}
