package cn.syvefen.android.component.db.chat;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A guard prop the user gave to another user: what it was, when it is valid, and whether the
 * expiry tip was shown (1) yet.
 */
@Entity(tableName = "guard_prop_give_history")
public class GuardPropGiveHistory {

    /** 0 for a new record, so the insert lets SQLite assign the id. */
    @PrimaryKey(autoGenerate = true)
    public long historyId;

    /** The giver (encrypted id). */
    public String userId;

    public String targetUserId;

    public long expireTime;

    public long beginTime;

    public String propName;

    public String propUrl;

    public int expireTipsPrompted;
}
