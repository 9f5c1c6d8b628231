/*
 * Room DAO implementation for the gift-tips show history table, holding an insert-or-replace
 * adapter and a delete-by-id adapter, both built in the constructor against the given database.
 */
package app.chatdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GiftGivingTipsDaoImpl extends GiftGivingTipsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GiftGivingTipsShowHistory> __insertionAdapterOfGiftGivingTipsShowHistory;

    private final EntityDeletionOrUpdateAdapter<GiftGivingTipsShowHistory> __deletionAdapterOfGiftGivingTipsShowHistory;

    public GiftGivingTipsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGiftGivingTipsShowHistory = new EntityInsertionAdapter<GiftGivingTipsShowHistory>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a historyId of 0 into NULL so SQLite assigns a new row id, while a
                // nonzero id that already exists has its row replaced.
                return "INSERT OR REPLACE INTO `gift_giving_tips_show_history` (`historyId`,`userId`,`targetUserId`,`lastShowTime`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GiftGivingTipsShowHistory value) {
                // Placeholder indexes follow the column list order: 1 historyId, 2 userId, 3
                // targetUserId, 4 lastShowTime.
                statement.bindLong(1, value.historyId);
                // Null strings go through bindNull so the column stores SQL NULL rather than
                // passing null to bindString.
                if (value.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.userId);
                }
                if (value.targetUserId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.targetUserId);
                }
                statement.bindLong(4, value.lastShowTime);
            }
        };
        this.__deletionAdapterOfGiftGivingTipsShowHistory = new EntityDeletionOrUpdateAdapter<GiftGivingTipsShowHistory>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on historyId alone, so an entity still holding id 0 matches no
                // row inserted through the adapter above.
                return "DELETE FROM `gift_giving_tips_show_history` WHERE `historyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GiftGivingTipsShowHistory value) {
                statement.bindLong(1, value.historyId);
            }
        };
    }
}
