/*
 * Gives Room the open helper for the notice database at schema version 17 and creates the six Room
 * entity tables on a fresh file. Room calls createOpenHelper once. Its delegate creates tables
 * from ROOM_TABLES and drops both the NoticeTable tables and the Room tables when the schema is
 * rebuilt. It accepts whatever schema it finds. Passing the same hash as both identity and legacy
 * hash means the stored-hash check passes only for a file this helper has opened before.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import noticedb.NoticeTable;

/** Opens NoticeDataBase at version 17 (ImSessionHelper's last migration); the DAOs create their tables. */
public final class NoticeDataBase_Impl extends NoticeDataBase {

    /** The Room entity tables, with the columns their DAOs bind (NoticeDao2 and the like, vote, gift, wipe-dust and fold DAOs). */
    private static final String[] ROOM_TABLE_NAMES = {"notice", "noticelike", "noticevote", "noticegift", "noticewipedust", "noticefold"};
    /**
     * Kept in the same order as ROOM_TABLE_NAMES. Because every statement uses IF NOT EXISTS,
     * running them again leaves existing tables and their rows untouched.
     */
    private static final String[] ROOM_TABLES = {
            "CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `content` TEXT, `push` TEXT, `attachmentsModel` TEXT, `targetId` INTEGER NOT NULL, `targetIdEcpt` TEXT, `targetPostId` INTEGER NOT NULL, `targetCommentId` INTEGER NOT NULL, `subTargetId` INTEGER NOT NULL, `targetComplaintId` INTEGER NOT NULL, `actorIdEcpt` TEXT, `targetUserIdEcpt` TEXT, `targetUserAvatarName` TEXT, `targetUserAvatarColor` TEXT, `targetUserAvatarName1` TEXT, `targetUserAvatarColor1` TEXT, `read` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `officialTag` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `prefix` TEXT, `desUserIdEcpt` TEXT, `postContent` TEXT, `receiverId` INTEGER, `voteNum` INTEGER NOT NULL, `giftNum` INTEGER NOT NULL, `wipeDustNum` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `thank` INTEGER NOT NULL, `tab` TEXT, `extJson` TEXT, `defendUrl` TEXT, `tabIndex` INTEGER NOT NULL, `targetDefendUrl` TEXT, `foldNum` INTEGER NOT NULL, `likeType` INTEGER NOT NULL, `actorId` INTEGER NOT NULL, `neverNotice` INTEGER NOT NULL, `noticeLocation` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `noticelike` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `noticevote` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `noticegift` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, `thank` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `noticewipedust` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `noticefold` (`id` INTEGER NOT NULL, `keyId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, `extState` INTEGER NOT NULL, `foldType` TEXT, PRIMARY KEY(`id`))"
    };


    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares 17 with the file's user_version. An older file goes through the builder's
        // migrations, or through dropAllTables and then createAllTables when destructive fallback
        // is set.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The NoticeTable.TABLES tables are not made here, although both dropAllTables and
                // clearAllTables remove them.
                for (String create : ROOM_TABLES) db.execSQL(create);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : NoticeTable.TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                for (String table : ROOM_TABLE_NAMES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // isOpen() reads mDatabase, so it is stored before the tracker sets itself up on
                // the same handle.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so Room never rejects a column mismatch. A
                // wrong column shows up only when a DAO query runs.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "notice_v17", "notice_v17");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0));
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The DAO tables are dropped rather than emptied, so each DAO's init() must recreate its
        // table before the next use. The Room tables are kept and only emptied.
        for (String table : NoticeTable.TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        for (String table : ROOM_TABLE_NAMES) db.execSQL("DELETE FROM `" + table + "`");
    }
}
