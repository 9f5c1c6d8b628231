/*
 * Room DAO implementation for guard-prop gift history: the constructor prepares an
 * insert-or-replace adapter and a delete-by-id adapter, and insert runs the insertion adapter
 * inside its own transaction.
 */
package app.chatdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.component.db.chat.GuardPropGiveHistory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GuardPropGiveDaoImpl extends GuardPropGiveDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GuardPropGiveHistory> __insertionAdapterOfGuardPropGiveHistory;

  private final EntityDeletionOrUpdateAdapter<GuardPropGiveHistory> __deletionAdapterOfGuardPropGiveHistory;

  public GuardPropGiveDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuardPropGiveHistory = new EntityInsertionAdapter<GuardPropGiveHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif maps a historyId of 0 to NULL so SQLite generates the id; an existing nonzero id
        // has its row replaced.
        return "INSERT OR REPLACE INTO `guard_prop_give_history` (`historyId`,`userId`,`targetUserId`,`expireTime`,`beginTime`,`propName`,`propUrl`,`expireTipsPrompted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GuardPropGiveHistory value) {
        // Bind indexes track the column list: 1 historyId, 2 userId, 3 targetUserId, 4 expireTime,
        // 5 beginTime, 6 propName, 7 propUrl, 8 expireTipsPrompted.
        statement.bindLong(1, value.historyId);
        // Nullable strings are bound with bindNull so the column holds SQL NULL.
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
        statement.bindLong(4, value.expireTime);
        statement.bindLong(5, value.beginTime);
        if (value.propName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.propName);
        }
        if (value.propUrl == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.propUrl);
        }
        statement.bindLong(8, value.expireTipsPrompted);
      }
    };
    this.__deletionAdapterOfGuardPropGiveHistory = new EntityDeletionOrUpdateAdapter<GuardPropGiveHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `guard_prop_give_history` WHERE `historyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GuardPropGiveHistory value) {
        statement.bindLong(1, value.historyId);
      }
    };
  }

  @Override
  public void insert(GuardPropGiveHistory historyEntity) {
    // Room check that fails when called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuardPropGiveHistory.insert(historyEntity);
      // Marking success before endTransaction commits; if the insert throws, this is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, even when the insert throws.
      __db.endTransaction();
    }
  }
}
