/*
 * Room data-access layer for gift notices. saveGifts stores a prepared batch of NoticeGift rows
 * and reports success by callback, giftNotices converts raw Notice objects into gift rows, and
 * deleteAll empties the table. Inserts replace any row with the same primary key, so saving a
 * notice again updates its row.
 */
package notice.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

import java.util.List;

@Dao
public abstract class GiftNoticeHandler {
    /**
     * REPLACE keeps one row per primary key, so inserting an id that is already stored overwrites
     * that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertGift(NoticeGift gift);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertGifts(List<NoticeGift> gifts);

    /**
     * Same contract as saveFolds: null or empty input skips the callback, the caller's list is
     * cleared on success, and exceptions are rethrown.
     */
    @Transaction
    public synchronized void saveGifts(List<NoticeGift> list, CallBackDbSuc callBack) {
        if(list == null) {
            return;
        }
        
        try {
            if(list.size()==0) {
                return;
            }
            insertGifts(list);
            list.clear();
            callBack.success();
        } catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Transaction
    public synchronized void giftNotices(List<Notice> list) {
        for (Notice notice : list) {

            // Only POST_GIFT_NOTICE notices become gift rows, tied to their post through
            // targetPostId; other types are skipped.
            if (notice.type == NoticeType.POST_GIFT_NOTICE) {
                NoticeGift noticeGift = new NoticeGift();
                noticeGift.id = notice.id;
                noticeGift.notice = notice;
                noticeGift.postId = notice.targetPostId;
                noticeGift.createTime = notice.createTime;
                // thank is set to true for every row written here, whatever the notice itself
                // carries.
                noticeGift.thank = true;
                insertGift(noticeGift);
            }
        }
    }

    /**
     * Removes every gift row; the table and its schema stay.
     */
    @Query("Delete From noticegift")
    public abstract void deleteAll();
}
