/*
 * Supplies Room with the open helper, invalidation tracker and DAO for TrafficDatabase. The open
 * helper's delegate creates the TrafficItem table and Room's master table. When the database
 * opens, it hands the database to Room's base class and starts invalidation tracking on it. The
 * DAO is built on first request, bound to this database, and shared afterwards.
 */
package cn.syvefen.android.trafficstats.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.stats.TrafficDaoImpl;

/**
 * Room's implementation of TrafficDatabase (what room-compiler would generate): the TrafficItem table
 * that TrafficDaoImpl reads and writes.
 */
public final class TrafficDatabase_Impl extends TrafficDatabase {

    /**
     * This string is written into the master table when the tables are created, and it is passed
     * to RoomOpenHelper as both identity hashes for comparison on open.
     */
    private static final String IDENTITY_HASH = "trafficstats_db_v1";

    private volatile TrafficDao trafficDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // id is assigned automatically. The traffic counters, the isWifi flag and
                // startTimestamp are integers that cannot be null, and pages is text that may be
                // null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TrafficItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sum` INTEGER NOT NULL, `bgReceive` INTEGER NOT NULL, `fgReceive` INTEGER NOT NULL, `bgSend` INTEGER NOT NULL, `fgSend` INTEGER NOT NULL, `isWifi` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `pages` TEXT)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `TrafficItem`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database is stored before invalidation tracking starts, so the tracker works
                // on the connection that was just opened.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Every existing schema is reported as valid, so no column check runs on open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The invalidation tracker watches only TrafficItem.
        return new InvalidationTracker(this, "TrafficItem");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Rows are deleted but the table stays, so later inserts need no recreate.
        db.execSQL("DELETE FROM `TrafficItem`");
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // The DAO is registered with an empty list, meaning it needs no type converters.
        converters.put(TrafficDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public TrafficDao trafficDao() {
        // The volatile field and double check ensure that concurrent first calls still create only
        // one TrafficDaoImpl, and later calls skip the lock.
        if (trafficDao == null) {
            synchronized (this) {
                if (trafficDao == null) {
                    trafficDao = new TrafficDaoImpl(this);
                }
            }
        }
        return trafficDao;
    }
}
