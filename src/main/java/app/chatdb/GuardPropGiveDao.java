/*
 * Room DAO for guard-prop gift history, exposing one insert that replaces a conflicting row.
 */
package app.chatdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import cn.syvefen.android.component.db.chat.GuardPropGiveHistory;

@Dao
public abstract class GuardPropGiveDao {

    /**
     * 插入赠送历史
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(GuardPropGiveHistory historyEntity);


}
