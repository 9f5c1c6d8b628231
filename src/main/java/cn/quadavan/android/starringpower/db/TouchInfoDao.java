/*
 * Room data-access interface for touch_info rows filtered by user id and touch type. Lists and
 * counts use the same filter. Inserting replaces rows whose key already exists, and deletion
 * matches rows by primary key.
 */
package cn.quadavan.android.starringpower.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import entity.TouchInfo;

@Dao
public interface TouchInfoDao {

    @Query("select * from touch_info where userId = :userId and touchType = :touchType")
    List<TouchInfo> getAll(String userId, int touchType);

    @Query("select count(*) from touch_info where userId = :userId and touchType = :touchType")
    long getCount(String userId, int touchType);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(List<TouchInfo> touchInfoList);

    @Delete
    void remove(List<TouchInfo> touchInfoList);
}
