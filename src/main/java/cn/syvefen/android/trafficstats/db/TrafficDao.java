/*
 * Room access to the TrafficItem rows: insert a record, delete all rows or those that started
 * before a time, add up the sum column from a time onwards, and list every row by start time.
 */
package cn.syvefen.android.trafficstats.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.stats.TrafficRecord;

/**
 * The traffic records (table TrafficItem): one per monitoring period.
 */
@Dao
public interface TrafficDao {
    @Insert
    void insert(TrafficRecord item);

    @Query("DELETE FROM TrafficItem")
    void deleteAll();

    /**
     * Only rows starting strictly before the time are deleted; a row starting exactly at it stays.
     */
    @Query("DELETE FROM TrafficItem WHERE startTimestamp < :time")
    void deleteOutTime(long time);

    @Query("SELECT SUM(sum) from TrafficItem WHERE startTimestamp >= :timeOffset")
    long querySum(long timeOffset);

    @Query("SELECT * FROM TrafficItem ORDER BY startTimestamp")
    List<TrafficRecord> queryAll();
}
