/*
 * Room data-access layer for folded notices: it stores NoticeFold rows, turns incoming Notice
 * objects of two foldable types into such rows, and pages or counts them back. saveFolds writes a
 * prepared batch and reports success through a callback. foldNotices builds rows one by one from
 * raw notices, and queryFolds reads one fold group at a time, newest first. The synchronized write
 * methods make callers that share one handler instance take turns.
 */
package notice.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

import java.util.List;

@Dao
public abstract class FoldNoticeHandler {
    /**
     * REPLACE overwrites an existing row with the same primary key, so folding the same notice
     * twice leaves one row holding the latest values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertFold(NoticeFold fold);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertFolds(List<NoticeFold> folds);

    /**
     * Null or empty input returns without calling the callback. On success the caller's list is
     * cleared before the callback runs. Exceptions are printed and rethrown, so the callback runs
     * only after a successful insert.
     */
    @Transaction
    public synchronized void saveFolds(List<NoticeFold> list, CallBackDbSuc callBack) {
        if(list == null) {
            return;
        }

        try {
            if(list.size()==0) {
                return;
            }
            insertFolds(list);
            list.clear();
            callBack.success();
        } catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Transaction
    public synchronized void foldNotices(List<Notice> list) {
        for (Notice notice : list) {

            // Only these two types are folded and any other notice is skipped. keyId comes from
            // subTargetId here but from targetId for LIKE_TAG_INTRO, so each type groups its rows
            // by a different field.
            if (notice.type == NoticeType.PRICK_BUBBLING_PUSH) {
                NoticeFold fold = new NoticeFold();
                fold.id = notice.id;
                fold.notice = notice;
                fold.keyId = notice.subTargetId;
                fold.createTime = notice.createTime;
                fold.foldType = NoticeType.PRICK_BUBBLING_PUSH.name();
                insertFold(fold);
            }

            if (notice.type == NoticeType.LIKE_TAG_INTRO) {
                NoticeFold fold = new NoticeFold();
                fold.id = notice.id;
                fold.notice = notice;
                fold.keyId = notice.targetId;
                fold.createTime = notice.createTime;
                fold.foldType = NoticeType.LIKE_TAG_INTRO.name();
                insertFold(fold);
            }
        }
    }

    /**
     * pageIndex is zero-based: pageIndex 2 with pageNum 20 skips 40 rows and returns up to 20,
     * newest createTime first.
     */
    @Query("Select * FROM noticefold where foldType = :foldType and keyId = :keyId Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum ")
    public abstract List<NoticeFold> queryFolds(int pageIndex, int pageNum, String foldType, long keyId);

    @Query("Select Count(*) from NoticeFold")
    public abstract int countFolds();

    @Query("Delete From NoticeFold")
    public abstract void deleteAll();
}
