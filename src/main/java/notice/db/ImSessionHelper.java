/*
 * Holds a single, lazily built Room NoticeDataBase for the signed-in user, named after the user's
 * encrypted id so each account gets its own notice file. getDatabase opens the database on first
 * use and then keeps returning the same object. clearDatabase closes it, so the next getDatabase
 * reopens it under whichever user is current at that point. The Migration fields upgrade an
 * existing file step by step from schema version 3 to 17, adding notice columns and the vote,
 * gift, wipe-dust and fold side tables. All access to the shared database field goes through
 * synchronized methods.
 */
package notice.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.lib.basic.app.MartianApp;

public class ImSessionHelper {
    /**
     * Null before the first getDatabase call and after clearDatabase; otherwise it is the open
     * database for the user who was current when it was built.
     */
    private NoticeDataBase database;
    private static ImSessionHelper instance;

    private ImSessionHelper() {
    }

    /**
     * Synchronized, so two threads calling this for the first time at once cannot create two
     * helpers.
     */
    public static synchronized ImSessionHelper getInstance() {
        if (instance == null) {
            instance = new ImSessionHelper();
        }
        return instance;
    }

    /**
     * Closes and drops the current database, so the next getDatabase builds a database for
     * whichever user is current then.
     */
    public synchronized void clearDatabase() {
        if (this.database != null) {
            this.database.close();
        }
        this.database = null;
    }

    public synchronized NoticeDataBase getDatabase() {
        if (this.database == null) {
            // TextUtils.isEmpty treats null and the empty string alike, so with no user id both
            // cases map to the shared file "notice_default_db".
            String dbName = TextUtils.isEmpty(UserSession.getCurrentUserIdEcpt()) ? "notice_default_db" : UserSession.getCurrentUserIdEcpt();
            this.database = Room.databaseBuilder(MartianApp.getInstance(),
                    NoticeDataBase.class,
                    dbName)
                    .fallbackToDestructiveMigration()
                    .addMigrations(migration3To4,
                            migration4To5,
                            migration5To6,
                            migration6To7,
                            migration7To8,
                            migration8To9,
                            migration9To10,
                            migration10To11,
                            migration11To12,
                            migration12To13,
                            migration13To14,
                            migration14To15,
                            migration15To16,
                            migration16To17
                    ).build();
        }
        return this.database;
    }

    /**
     * Migration fields are set up when the singleton is constructed, so they are ready before any
     * getDatabase call hands them to the builder.
     */
    private final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN desUserIdEcpt TEXT");
            database.execSQL("ALTER TABLE notice ADD COLUMN postContent TEXT");
            database.execSQL("ALTER TABLE notice ADD COLUMN receiverId INTEGER DEFAULT 0");
        }
    };

    private final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN voteNum INTEGER NOT NULL DEFAULT 0");
            // Each CREATE TABLE text must match the schema Room derives from the entity, because
            // Room checks the tables after migrating and refuses to open on a mismatch.
            database.execSQL("CREATE TABLE IF NOT EXISTS `noticevote` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    private final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN giftNum INTEGER NOT NULL DEFAULT 0");
            database.execSQL("CREATE TABLE IF NOT EXISTS `noticegift` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    private final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE notice ADD COLUMN songId INTEGER NOT NULL DEFAULT 0");
        }
    };

    private final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN wipeDustNum INTEGER NOT NULL DEFAULT 0");
            database.execSQL("CREATE TABLE IF NOT EXISTS `noticewipedust` (`id` INTEGER NOT NULL, " +
                    "`postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL," +
                    "`read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    private final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE notice ADD COLUMN thank INTEGER NOT NULL DEFAULT 0");
            // The thank column goes into both tables. Existing rows read 0, which is false for the
            // boolean thank field that GiftNoticeHandler sets.
            database.execSQL("ALTER TABLE noticegift ADD COLUMN thank INTEGER NOT NULL DEFAULT 0");

        }
    };

    private final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN extJson TEXT");
            database.execSQL("ALTER TABLE notice ADD COLUMN defendUrl TEXT");
            // The new column starts at -1 as a marker for rows the updates below have not yet
            // classified.
            database.execSQL("ALTER TABLE notice ADD COLUMN tabIndex INTEGER NOT NULL DEFAULT -1");
            //给旧数据上tabIndex标记
            database.execSQL("UPDATE notice SET tabIndex = 1 where type IN('\"MOST_MATCH_USER\"',"
                    + "'\"ADDPOST_SP_CONCERN_NOTICE\"',"
                    + "'\"MD_SIGNATURE_SP_CONCERN_NOTICE\"',"
                    + "'\"CHAT_ROOM_REMIND\"',"
                    + "'\"FOLLOW_CREATE_GROUP_ROOM\"',"
                    + "'\"FOLLOW_USER_POST\"')");
            // Types are matched together with their surrounding double quotes, so the type column
            // holds each name as quoted text.
            database.execSQL("UPDATE notice SET tabIndex = 2 where type IN('\"POST_GIFT_NOTICE\"',"
                    + "'\"CHAT_ROOM_SOUL_POWER_REWARD\"',"
                    + "'\"THANK_POST_GIFT_NOTICE\"')");
            // Rows matched by neither list still hold -1 and fall to tab 0, so after migration
            // every existing row has tabIndex 0, 1 or 2.
            database.execSQL("UPDATE notice SET tabIndex = 0 where tabIndex = -1");

        }
    };


    private final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN targetDefendUrl TEXT");
        }
    };

    private final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN tab TEXT");
        }
    };


    private final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN foldNum INTEGER NOT NULL DEFAULT 0");
            // Column list and order match the insert statement in NoticeFoldDaoImpl: id, keyId,
            // notice, createTime, extState, foldType, with id as primary key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `noticefold` (`id` INTEGER NOT NULL, `keyId` INTEGER NOT NULL, " +
                    "`notice` TEXT, `createTime` INTEGER NOT NULL," +
                    "`extState` INTEGER NOT NULL, `foldType` TEXT, PRIMARY KEY(`id`))");
        }
    };

    private final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN likeType INTEGER " +
                    " NOT NULL DEFAULT 0");
        }
    };

    private final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN actorId INTEGER " +
                    " NOT NULL DEFAULT 0");
        }
    };

    private final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN neverNotice INTEGER " +
                    " NOT NULL DEFAULT 0");
        }
    };

    private final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Unlike the other added integer columns, existing rows get noticeLocation 1, not 0.
            database.execSQL("ALTER TABLE notice ADD COLUMN noticeLocation INTEGER " +
                    " NOT NULL DEFAULT 1");
        }
    };

}
