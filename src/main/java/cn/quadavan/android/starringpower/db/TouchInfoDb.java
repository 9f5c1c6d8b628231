/*
 * Room database that declares the TouchInfo entity at schema version 2 and does not export its
 * schema.
 */
package cn.quadavan.android.starringpower.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import entity.TouchInfo;

@Database(entities = {TouchInfo.class}, version = 2, exportSchema = false)
public abstract class TouchInfoDb extends RoomDatabase {
}
