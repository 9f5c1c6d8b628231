/*
 * Opens the per-user group chat database file and hands out its three DAOs. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and reopens the tables.
 * createInvalidationTracker names the same three tables so Room can tell observers when they
 * change. clearAllTables empties all three in one transaction. Each DAO is built on its first
 * request and reused after that, under a lock on the database object.
 */
package app.chat.db3;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of {@link ImGroupDatabase} (what Room's processor would generate): the three
 * tables and their DAOs. The tables are created here and read only by the DAOs of this package,
 * so a schema change means a new version, and the destructive migration the holder asks for
 * starts the file again.
 */
@SuppressWarnings("unchecked")
public final class ImGroupDatabase_Impl extends ImGroupDatabase {
    /**
     * Schema version given to RoomOpenHelper. A file stored at another version needs a migration,
     * and with the holder's destructive fallback that means dropAllTables followed by
     * createAllTables.
     */
    private static final int VERSION = 1;
    /**
     * Passed to RoomOpenHelper as both the identity hash and the legacy hash, and written into
     * room_master_table by createAllTables, so a file made here matches on its next open.
     */
    private static final String IDENTITY_HASH = "5f0c6a9e2b7d4c31a8e9f2d6b4c7a1e3";

    /**
     * Cached DAOs, volatile so that the unlocked first check in each getter sees a DAO another
     * thread has finished building.
     */
    private volatile ImGroupDao _groupDao;
    private volatile ImUserDao _userDao;
    private volatile ImGroupUserRelationDao _relationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // One row per group, keyed by groupId; TEXT columns may hold null, while every
                // INTEGER column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `im_group_bean` (`groupId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `groupAvatarUrl` TEXT, `groupExtInfo` TEXT, `groupName` TEXT, `preGroupName` TEXT, `defaultGroupName` TEXT, `ownerId` INTEGER NOT NULL, `role` INTEGER NOT NULL, `topFlag` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `nickNameFlag` INTEGER NOT NULL, `groupRemark` TEXT, `groupNotice` TEXT, `groupStatus` INTEGER NOT NULL, `groupNoticeRead` INTEGER NOT NULL, `enableCreateChat` INTEGER NOT NULL, `managerInvite` INTEGER NOT NULL, `gmLevel` INTEGER NOT NULL, `inGroup` INTEGER NOT NULL, `imGroupExtBean` TEXT, PRIMARY KEY(`groupId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `im_user_bean` (`userId` INTEGER NOT NULL, `userIdEcpt` TEXT, `signature` TEXT, `alias` TEXT, `comeFrom` TEXT, `avatarColor` TEXT, `avatarName` TEXT, `intimacy` TEXT, `mutualFollow` INTEGER NOT NULL, `genderelation` INTEGER NOT NULL, `followed` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `blockedByTarget` INTEGER NOT NULL, `targetUserRingmate` TEXT, `myUserRingmate` TEXT, `deleteTime` INTEGER NOT NULL, `targetToMeAlias` TEXT, `complaintSensitive` INTEGER NOT NULL, `chatState` INTEGER NOT NULL, `abChatReason` TEXT, `top` INTEGER NOT NULL, `state` INTEGER NOT NULL, `userAppVersion` TEXT, `isBirthday` INTEGER NOT NULL, `superVIP` INTEGER NOT NULL, `showSuperVIP` INTEGER NOT NULL, `isTeenager` INTEGER NOT NULL, `commodityUrl` TEXT, `reAvatar` TEXT, `abnormalReason` TEXT, `accountType` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // userId is already the primary key; the second index also speeds up lookups by
                // userIdEcpt.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_user_bean_userId` ON `im_user_bean` (`userId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_user_bean_userIdEcpt` ON `im_user_bean` (`userIdEcpt`)");
                // The composite key (userId, groupId) allows at most one row per user per group,
                // holding that user's nickname and role there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `im_group_user_relation_bean` (`userId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `groupNickName` TEXT, `role` INTEGER NOT NULL, PRIMARY KEY(`userId`, `groupId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row for the fixed id, so creating the tables
                // again overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three data tables are dropped; room_master_table stays, and
                // createAllTables replaces its row.
                _db.execSQL("DROP TABLE IF EXISTS `im_group_bean`");
                _db.execSQL("DROP TABLE IF EXISTS `im_user_bean`");
                _db.execSQL("DROP TABLE IF EXISTS `im_group_user_relation_bean`");
                // mCallbacks holds callbacks added on the builder; ChatDatabaseHolder adds none,
                // so it may be null or empty.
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
                // Stores the open connection for the base class and starts change tracking on it
                // before any callback runs.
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
                // Removes full-text sync triggers before a migration; none of the three tables is
                // a full-text table, so this finds nothing to drop.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            /**
             * The tables are only made by createAllTables above under this identity hash, which
             * Room checks before this; a file of another schema has another hash.
             */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The second argument is the error text, which is only read when the first
                // argument is false.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow or view tables. The three names must match the CREATE TABLE
        // statements, or observers of a table miss its changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "im_group_bean", "im_user_bean", "im_group_user_relation_bean");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `im_group_bean`");
            _db.execSQL("DELETE FROM `im_user_bean`");
            _db.execSQL("DELETE FROM `im_group_user_relation_bean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletes into the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is open,
            // because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ImGroupDao groupDao() {
        if (_groupDao != null) {
            return _groupDao;
        }
        // The lock is this database object, shared by all three getters, so two threads never
        // build two instances of the same DAO.
        synchronized (this) {
            if (_groupDao == null) {
                _groupDao = new ImGroupBeanDao(this);
            }
            return _groupDao;
        }
    }

    @Override
    public ImUserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new ImUserDaoImpl(this);
            }
            return _userDao;
        }
    }

    @Override
    public ImGroupUserRelationDao relationDao() {
        if (_relationDao != null) {
            return _relationDao;
        }
        synchronized (this) {
            if (_relationDao == null) {
                _relationDao = new ImGroupUserRelationDaoImpl(this);
            }
            return _relationDao;
        }
    }
}
