/*
 * Creates the SQLite open helper and the invalidation tracker for ChatDatabase by hand. Both rely
 * on TABLE_NAMES and TABLES, which must name the same two tables, so that creation, dropping,
 * clearing and change tracking all cover the same set.
 */
package cn.syvefen.android.component.db.chat;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/** Opens ChatDatabase at version 2 with its two history tables (written the way Room would generate it). */
public final class ChatDatabase_Impl extends ChatDatabase {

    private static final String[] TABLE_NAMES = {"guard_prop_give_history", "gift_giving_tips_show_history"};
    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `guard_prop_give_history` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `targetUserId` TEXT, `expireTime` INTEGER NOT NULL, `beginTime` INTEGER NOT NULL, `propName` TEXT, `propUrl` TEXT, `expireTipsPrompted` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `gift_giving_tips_show_history` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `targetUserId` TEXT, `lastShowTime` INTEGER NOT NULL)"
    };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 matches the @Database version, and the same "chat_biz_v2" string is
        // given as both the identity hash and the legacy hash that Room checks on open.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String create : TABLES) db.execSQL(create);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLE_NAMES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the opened database and starting the tracker here lets Room report
                // changes to the two tables.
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
                // Validation always succeeds, whatever columns the tables hold.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "chat_biz_v2", "chat_biz_v2");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No view or shadow-table mappings are passed; only the two table names are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLE_NAMES);
    }

    @Override
    public void clearAllTables() {
        // Room's assertion throws when this is called on the main thread, so clearing must run in
        // the background.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Rows are deleted but the tables stay, so the schema and the version are kept.
        for (String table : TABLE_NAMES) db.execSQL("DELETE FROM `" + table + "`");
    }
}
