/*
 * Stores NoticeGift rows in the noticegift table of the Room database passed to the constructor.
 * The constructor builds an insert-or-replace adapter that flattens each gift into five columns,
 * plus reusable SQL statements on the same database. deleteAll, insertGift and insertGifts each
 * run in their own write transaction. saveGifts and giftNotices run the inherited
 * GiftNoticeHandler logic inside one transaction, so its writes commit or roll back together.
 */
package notice.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverter.NoticeConverter;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;

import java.util.List;

public final class NoticeGiftDaoImpl extends GiftNoticeHandler {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NoticeGift> __insertionAdapterOfNoticeGift;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPostId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateThank;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNoticeAndThank;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotice;

  public NoticeGiftDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeGift = new EntityInsertionAdapter<NoticeGift>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound in column order: 1 id, 2 postId, 3 notice, 4 createTime, 5 thank.
        // OR REPLACE overwrites a row that clashes on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `noticegift` (`id`,`postId`,`notice`,`createTime`,`thank`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeGift value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.postId);
        Notice notice = value.notice;
        // The Notice is stored as text made by NoticeConverter; a null result is written with
        // bindNull rather than bindString.
        String _tmp = NoticeConverter.noticeToString(notice);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.createTime);
        // SQLite has no boolean type, so thank is stored as 1 for true and 0 for false.
        final int _tmp_1 = value.thank ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    // Each SharedSQLiteStatement hands out one reusable statement through acquire, and the caller
    // must release it afterwards.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticegift Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticegift";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticegift Where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateThank = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update noticegift Set thank= ? Where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNoticeAndThank = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update noticegift Set notice = ?, thank= ? Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update noticegift Set notice = ? Where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // even if the delete throws. The deleted row count is discarded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public synchronized void saveGifts(List<NoticeGift> gifts, CallBackDbSuc callback) {
    __db.beginTransaction();
    try {
      super.saveGifts(gifts, callback);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void giftNotices(List<Notice> notices) {
    __db.beginTransaction();
    try {
      super.giftNotices(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGift(final NoticeGift like) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the gift and executes the insert. Inside a caller's transaction this
      // nests and commits only with the outer one.
      __insertionAdapterOfNoticeGift.insert(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGifts(final List<NoticeGift> likes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares this transaction, so if one insert fails, none of the batch is kept.
      __insertionAdapterOfNoticeGift.insert(likes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
