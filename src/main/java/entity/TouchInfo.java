package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the touch_info table (starringpower.db.TouchInfoDao): a touch record of a user, kept by
 * user id and touch type. The columns are the ones the DAO's queries name, with a generated key.
 */
@Entity(tableName = "touch_info")
public class TouchInfo {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String userId;
    public int touchType;
}
