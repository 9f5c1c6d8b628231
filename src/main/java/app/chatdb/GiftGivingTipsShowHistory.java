/*
 * Room entity recording when a gift-giving tip was last shown between two users.
 */
package app.chatdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 礼物赠送提示显示历史
 */
@Entity(tableName = "gift_giving_tips_show_history")
public class GiftGivingTipsShowHistory {

    /**
     * Left at 0 before insert; the insert maps 0 to NULL so an id is generated.
     */
    @PrimaryKey(autoGenerate = true)
    public long historyId;

    /**
     * 用户id
     */
    public String userId;

    /**
     * 目标用户id
     */
    public String targetUserId;

    /**
     * 最后显示时间
     */
    public long lastShowTime;
}
