/*
 * Room database whose only entity is TrafficRecord, at schema version 1; trafficDao hands out its
 * access object.
 */
package cn.syvefen.android.trafficstats.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.stats.TrafficRecord;

/**
 * The database of the traffic monitor ("trafficstats_db").
 */
@Database(entities = {TrafficRecord.class}, version = 1, exportSchema = false)
public abstract class TrafficDatabase extends RoomDatabase {
    public abstract TrafficDao trafficDao();
}
