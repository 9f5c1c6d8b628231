/*
 * Room data access object for the notice table that merges incoming notices into rows already
 * stored, so repeated events do not pile up as duplicates. For each incoming notice, the batch
 * methods first copy a stored neverNotice=1 flag onto it. They then look for an existing row of
 * the same type, matched by post id, sub target id, target id, actor, or type alone. On a match
 * they raise that row's counter or overwrite its sub-target fields through the Update queries;
 * otherwise they set a tab index and insert through saveNotice. The batch methods run as
 * synchronized Room transactions and empty the caller's list before calling back, while the
 * queries page notices per tab, newest first, and count unread rows not flagged neverNotice.
 */
package notice.db;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

import java.util.List;

import app.profile.UserSession;
import cn.cynevel.insight.log.core.SLogHolder;
import app.util2.CollectionUtils2;

@Dao
public abstract class NoticeDao {

    /**
     * There is no Order by, so when several rows share a post id the row returned is whichever
     * SQLite yields first; Room returns null when no row matches.
     */
    @Query("Select * FROM notice Where targetPostId = :targetPostId limit 1")
    public abstract Notice findByTargetPostId(long targetPostId);

    /**
     * The offset is pageIndex times pageNum and the count is pageNum, so pages start at index 0.
     * For example, pageIndex 2 and pageNum 20 skip the 40 newest rows and return up to the next
     * 20.
     */
    @Query("Select * FROM notice Where tabIndex= :tabIndex Order by createTime desc Limit (:pageIndex * :pageNum), :pageNum")
    public abstract List<Notice> findPageByTab(int tabIndex, int pageIndex, int pageNum);

    /**
     * IGNORE makes a notice whose key already exists a silent no-op, so this call never replaces a
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertNotices(Notice... notice);

    /**
     * Returns a list of at most one notice, the one with the largest createTime in the tab, or an
     * empty list.
     */
    @Query("Select * FROM notice Where tabIndex= :tabIndex Order by createTime desc Limit 1")
    public abstract List<Notice> findLatestByTab(int tabIndex);

    /**
     * Every merge here passes read=true, and every new row is marked read and thank, so this batch
     * adds nothing unread. A null or empty list returns without calling callBack. Any exception is
     * swallowed, the list is cleared and success is still reported; because the exception never
     * leaves the method, Room commits the rows written before the failure.
     */
    @Transaction
    public synchronized void insertFirstNotices(List<Notice> notices, CallBackDbSuc callBack) {
        try {
            if (notices == null) return;
            if (notices.size() == 0) return;

            for (Notice originalNotice : notices) {
                // applyNeverNoticeFlag changes and returns the same object, so notice and
                // originalNotice are one instance.
                Notice notice = applyNeverNoticeFlag(originalNotice);
                SLogHolder.logger.d("NoticeDao", "fstInsertNotices:" + notice.targetPostId + " neverNotice:" + notice.neverNotice);
                if (notice.type != null) {
                    // The lookup runs once in the test and again to fetch the row; inside the
                    // transaction both calls see the same rows, and only the first match is
                    // updated.
                    if (notice.type.equals(NoticeType.LIKE_POST) && (findByTargetPostIdAndType(notice.targetPostId, NoticeType.LIKE_POST).size() > 0)) {
                        // A stored count of 0 is treated as 1 before adding the new like, so 0
                        // becomes 2, while a stored 3 becomes 4.
                        int likeNum = 1;
                        Notice findNotice = findByTargetPostIdAndType(notice.targetPostId, NoticeType.LIKE_POST).get(0);
                        if (findNotice.likeNum != 0) {
                            likeNum = findNotice.likeNum;
                        }
                        findNotice.likeNum = likeNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        // A non-positive incoming likeType keeps the stored one; incoming 0 with
                        // stored 2 writes 2.
                        int likeType = notice.likeType > 0 ? notice.likeType : findNotice.likeType;
                        // Only this query persists anything; the assignments to findNotice above
                        // only mirror it in memory. Here createTime is the incoming value even
                        // when it is older than the stored one.
                        updateLikeNum(findNotice.id,findNotice.likeNum, notice.prefix, true, notice.createTime, notice.targetUserAvatarName, notice.targetUserAvatarColor, notice.defendUrl, likeType);

                        // Null or empty content leaves the stored postContent untouched.
                        if (!TextUtils.isEmpty(notice.postContent)) {
                            updatePostContent(findNotice.id, notice.postContent);
                        }
                    } else if (notice.type.equals(NoticeType.VOTE_POST) && findByTargetPostIdAndType(notice.targetPostId, NoticeType.VOTE_POST).size() > 0) {
                        int voteNum = 1;
                        Notice findNotice = findByTargetPostIdAndType(notice.targetPostId, NoticeType.VOTE_POST).get(0);
                        if (findNotice.voteNum != 0) {
                            voteNum = findNotice.voteNum;
                        }
                        findNotice.voteNum = voteNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        // The vote branch follows the like branch step for step but has no
                        // likeType to carry over.
                        updateVoteNum(findNotice.id, findNotice.voteNum, notice.prefix, true, notice.createTime, notice.targetUserAvatarName, notice.targetUserAvatarColor, notice.defendUrl);

                        if (!TextUtils.isEmpty(notice.postContent)) {
                            updatePostContent(findNotice.id, notice.postContent);
                        }
                    } else if (notice.type.equals(NoticeType.POST_GIFT_NOTICE)
                            && findByTargetPostIdAndType(notice.targetPostId, NoticeType.POST_GIFT_NOTICE).size() > 0) {

                        int giftnum = 1;
                        Notice findNotice = findByTargetPostIdAndType(notice.targetPostId, NoticeType.POST_GIFT_NOTICE).get(0);
                        if (findNotice.giftNum != 0) {
                            giftnum = findNotice.giftNum;
                        }
                        findNotice.giftNum = giftnum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        // The thank flag is written as true here, matching the read=true treatment
                        // of this batch.
                        updateGiftNum(findNotice.id, findNotice.giftNum, notice.prefix, true, notice.createTime,
                                notice.targetUserAvatarName, notice.targetUserAvatarColor, true, notice.defendUrl);

                        if (!TextUtils.isEmpty(notice.postContent)) {
                            updatePostContent(findNotice.id, notice.postContent);
                        }
                    } else if (notice.type.equals(NoticeType.BG_IMG_CLEAN) && findByType(NoticeType.BG_IMG_CLEAN).size() > 0) {
                        int wipeDustNum = 1;
                        Notice findNotice = findByType(NoticeType.BG_IMG_CLEAN).get(0);
                        if (findNotice.wipeDustNum != 0) {
                            wipeDustNum = findNotice.wipeDustNum;
                        }
                        findNotice.wipeDustNum = wipeDustNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        // createTime keeps the later of the two values. For example, stored 100
                        // and incoming 90 stay 100, while incoming 120 writes 120.
                        updateWipeDustNum(findNotice.id, findNotice.wipeDustNum, notice.prefix, true, notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.defendUrl);

                        if (!TextUtils.isEmpty(notice.postContent)) {
                            updatePostContent(findNotice.id, notice.postContent);
                        }
                    } else if (notice.type.equals(NoticeType.PRICK_BUBBLING_PUSH) && findBySubTargetIdAndType(notice.subTargetId, NoticeType.PRICK_BUBBLING_PUSH).size() > 0) {
                        int foldNum = 1;
                        Notice findNotice = findBySubTargetIdAndType(notice.subTargetId, NoticeType.PRICK_BUBBLING_PUSH).get(0);
                        if (findNotice.foldNum != 0) {
                            foldNum = findNotice.foldNum;
                        }
                        findNotice.foldNum = foldNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        // The stored postContent and attachmentsModel are passed back, so those
                        // columns are rewritten with their own values and the incoming notice's
                        // content is not used.
                        updateFoldNum(findNotice.id, findNotice.foldNum, notice.prefix, true,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.defendUrl, findNotice.postContent, findNotice.attachmentsModel);
                    }else if (notice.type.equals(NoticeType.LIKE_TAG_INTRO) && findByTargetIdAndType(notice.targetId, NoticeType.LIKE_TAG_INTRO).size() > 0) {
                        int foldNum = 1;
                        Notice findNotice = findByTargetIdAndType(notice.targetId,NoticeType.LIKE_TAG_INTRO).get(0);
                        if (findNotice.foldNum != 0) {
                            foldNum = findNotice.foldNum;
                        }
                        findNotice.foldNum = foldNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        updateFoldNum(findNotice.id, findNotice.foldNum, notice.prefix, true,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.defendUrl, findNotice.postContent, findNotice.attachmentsModel);
                    } else if (notice.type.equals(NoticeType.FOLLOW_CREATE_GROUP_ROOM) && findByType(NoticeType.FOLLOW_CREATE_GROUP_ROOM).size() > 0) {
                        Notice findNotice = findByType(NoticeType.FOLLOW_CREATE_GROUP_ROOM).get(0);

                        updateSubTargetContent(findNotice.id, notice.subTargetId, notice.prefix, true,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl);
                    } else if (notice.type.equals(NoticeType.CHAT_ROOM_REMIND) && findByType(NoticeType.CHAT_ROOM_REMIND).size() > 0) {
                        Notice findNotice = findByType(NoticeType.CHAT_ROOM_REMIND).get(0);

                        updateSubTargetContent(findNotice.id, notice.subTargetId, notice.prefix, true,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl);
                    } else if (notice.type.equals(NoticeType.VIDEO_PARTY_CREATE_REMIND) && findByType(NoticeType.VIDEO_PARTY_CREATE_REMIND).size() > 0) {
                        Notice findNotice = findByType(NoticeType.VIDEO_PARTY_CREATE_REMIND).get(0);

                        updateSubTargetContent(findNotice.id, notice.subTargetId, notice.prefix, true,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl);
                    } else if (notice.type.equals(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND) && findByType(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND).size() > 0) {
                        Notice findNotice = findByType(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND).get(0);

                        updateSubTargetContent(findNotice.id, notice.subTargetId, notice.prefix, true,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl);
                    }else if (notice.type.equals(NoticeType.MOST_MATCH_USER) && findByType(NoticeType.MOST_MATCH_USER).size() > 0){
                        Notice findNotice = findByType(NoticeType.MOST_MATCH_USER).get(0);

                        updateSubTargetWithActor(findNotice.id, notice.subTargetId, notice.prefix, true,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.actorIdEcpt, notice.defendUrl);
                    } else {
                        notice.thank = true;
                        notice.read = true;
                        assignTabIndex(notice);
                        saveNotice(notice);
                    }
                } else {
                    notice.thank = true;
                    assignTabIndex(notice);
                    notice.type = NoticeType.BELL_NOTICE_PAGE;
                    saveNotice(notice);
                }
            }
            // The caller's list is emptied, so it must be mutable.
            notices.clear();
            callBack.success();
        } catch (Exception e) {
            e.printStackTrace();
            notices.clear();
            callBack.success();
        }
    }

    /**
     * Unlike insertFirstNotices, merges here pass read=false, so a merged row becomes unread
     * again, and new rows keep the caller's read and thank values. A null or empty list returns
     * without calling callBack. Exceptions are rethrown wrapped, so Room rolls back the whole
     * batch and the callback is not called.
     */
    @Transaction
    public synchronized void updateOrInsertNotices(List<Notice> notices, CallBackDbSuc callBack) {
        try {
            if (CollectionUtils2.isEmpty(notices)) {
                return;
            }
            for (Notice originalNotice : notices) {
                Notice notice = applyNeverNoticeFlag(originalNotice);
                SLogHolder.logger.d("NoticeDao", "updateOrInsert:" + notice.targetPostId + " neverNotice:" + notice.neverNotice);
                if (notice.type != null) {
                    if (notice.type.equals(NoticeType.LIKE_POST) && findByTargetPostIdAndType(notice.targetPostId, NoticeType.LIKE_POST).size() > 0) {
                        int likeNum = 1;
                        Notice findNotice = findByTargetPostIdAndType(notice.targetPostId, NoticeType.LIKE_POST).get(0);
                        if (findNotice.likeNum != 0) {
                            likeNum = findNotice.likeNum;
                        }
                        findNotice.likeNum = likeNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;
                        // This only changes the in-memory copy; the update below writes the same
                        // defendUrl to targetDefendUrl.
                        findNotice.targetDefendUrl = notice.defendUrl;

                        int likeType = notice.likeType > 0 ? notice.likeType : findNotice.likeType;
                        // read=false marks the merged like row unread so it counts again in
                        // countUnreadByTab.
                        updateLikeNum(findNotice.id, findNotice.likeNum, notice.prefix, false, notice.createTime, notice.targetUserAvatarName, notice.targetUserAvatarColor, notice.defendUrl, likeType);

                        if (!TextUtils.isEmpty(notice.postContent)) {
                            updatePostContent(findNotice.id, notice.postContent);
                        }
                    } else if (notice.type.equals(NoticeType.VOTE_POST) && findByTargetPostIdAndType(notice.targetPostId, NoticeType.VOTE_POST).size() > 0) {
                        int voteNum = 1;
                        Notice findNotice = findByTargetPostIdAndType(notice.targetPostId, NoticeType.VOTE_POST).get(0);
                        if (findNotice.voteNum != 0) {
                            voteNum = findNotice.voteNum;
                        }
                        findNotice.voteNum = voteNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        updateVoteNum(findNotice.id, findNotice.voteNum, notice.prefix, false, notice.createTime, notice.targetUserAvatarName, notice.targetUserAvatarColor, notice.defendUrl);

                        if (!TextUtils.isEmpty(notice.postContent)) {
                            updatePostContent(findNotice.id, notice.postContent);
                        }
                    } else if (notice.type.equals(NoticeType.POST_GIFT_NOTICE)
                            && findByTargetPostIdAndType(notice.targetPostId, NoticeType.POST_GIFT_NOTICE).size() > 0) {

                        int giftnum = 1;
                        Notice findNotice = findByTargetPostIdAndType(notice.targetPostId, NoticeType.POST_GIFT_NOTICE).get(0);
                        if (findNotice.giftNum != 0) {
                            giftnum = findNotice.giftNum;
                        }
                        findNotice.giftNum = giftnum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        // Here the incoming notice's thank flag is written, not a fixed true.
                        updateGiftNum(findNotice.id, findNotice.giftNum, notice.prefix, false, notice.createTime,
                                notice.targetUserAvatarName, notice.targetUserAvatarColor, notice.thank, notice.defendUrl);

                        if (!TextUtils.isEmpty(notice.postContent)) {
                            updatePostContent(findNotice.id, notice.postContent);
                        }
                    } else if (notice.type.equals(NoticeType.BG_IMG_CLEAN) && findByType(NoticeType.BG_IMG_CLEAN).size() > 0) {
                        int wipeDustNum = 1;
                        Notice findNotice = findByType(NoticeType.BG_IMG_CLEAN).get(0);
                        if (findNotice.wipeDustNum != 0) {
                            wipeDustNum = findNotice.wipeDustNum;
                        }
                        findNotice.wipeDustNum = wipeDustNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        // The stored createTime is kept when it is later, as in the first-batch
                        // method.
                        updateWipeDustNum(findNotice.id, findNotice.wipeDustNum, notice.prefix, false, notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime,
                                notice.targetUserAvatarName, notice.targetUserAvatarColor, notice.defendUrl);
                        if (!TextUtils.isEmpty(notice.postContent)) {
                            updatePostContent(findNotice.id, notice.postContent);
                        }
                    } else if (notice.type.equals(NoticeType.PRICK_BUBBLING_PUSH) && findBySubTargetIdAndType(notice.subTargetId, NoticeType.PRICK_BUBBLING_PUSH).size() > 0) {
                        int foldNum = 1;
                        Notice findNotice = findBySubTargetIdAndType(notice.subTargetId, NoticeType.PRICK_BUBBLING_PUSH).get(0);
                        if (findNotice.foldNum != 0) {
                            foldNum = findNotice.foldNum;
                        }
                        findNotice.foldNum = foldNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        // As in the first batch, the stored content and attachment are written
                        // back unchanged.
                        updateFoldNum(findNotice.id, findNotice.foldNum, notice.prefix, false,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.defendUrl, findNotice.postContent, findNotice.attachmentsModel);
                    } else if (notice.type.equals(NoticeType.LIKE_TAG_INTRO) && findByTargetIdAndType(notice.targetId, NoticeType.LIKE_TAG_INTRO).size() > 0) {
                        int foldNum = 1;
                        Notice findNotice = findByTargetIdAndType(notice.targetId,NoticeType.LIKE_TAG_INTRO).get(0);
                        if (findNotice.foldNum != 0) {
                            foldNum = findNotice.foldNum;
                        }
                        findNotice.foldNum = foldNum + 1;
                        findNotice.prefix = notice.prefix;
                        findNotice.targetUserAvatarName1 = notice.targetUserAvatarName;
                        findNotice.targetUserAvatarColor1 = notice.targetUserAvatarColor;

                        updateFoldNum(findNotice.id, findNotice.foldNum, notice.prefix, false,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.defendUrl, findNotice.postContent, findNotice.attachmentsModel);
                    } else if (notice.type.equals(NoticeType.FOLLOW_CREATE_GROUP_ROOM) && findByTypeAndActor(NoticeType.FOLLOW_CREATE_GROUP_ROOM, notice.actorIdEcpt).size() > 0) {
                        Notice findNotice = findByTypeAndActor(NoticeType.FOLLOW_CREATE_GROUP_ROOM, notice.actorIdEcpt).get(0);

                        // This write also replaces extJson, which updateSubTargetContent leaves
                        // alone.
                        updateSubTargetWithExtById(findNotice.id, notice.subTargetId, notice.prefix, false,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl, notice.extJson);
                    } else if (notice.type.equals(NoticeType.CHAT_ROOM_REMIND) && findByTypeAndActor(NoticeType.CHAT_ROOM_REMIND, notice.actorIdEcpt).size() > 0) {
                        Notice findNotice = findByTypeAndActor(NoticeType.CHAT_ROOM_REMIND, notice.actorIdEcpt).get(0);

                        updateSubTargetWithExtById(findNotice.id, notice.subTargetId, notice.prefix, false,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl, notice.extJson);
                    } else if (notice.type.equals(NoticeType.VIDEO_PARTY_CREATE_REMIND) && findByTypeAndActor(NoticeType.VIDEO_PARTY_CREATE_REMIND, notice.actorIdEcpt).size() > 0) {
                        Notice findNotice = findByTypeAndActor(NoticeType.VIDEO_PARTY_CREATE_REMIND, notice.actorIdEcpt).get(0);

                        // updateSubTargetWithExt writes the same columns as
                        // updateSubTargetWithExtById.
                        updateSubTargetWithExt(findNotice.id, notice.subTargetId, notice.prefix, false,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl, notice.extJson);
                    } else if (notice.type.equals(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND) && findByTypeAndActor(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND, notice.actorIdEcpt).size() > 0) {
                        Notice findNotice = findByTypeAndActor(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND, notice.actorIdEcpt).get(0);

                        updateSubTargetWithExt(findNotice.id, notice.subTargetId, notice.prefix, false,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl, notice.extJson);
                    }else if (notice.type.equals(NoticeType.MOST_MATCH_USER) && findByType(NoticeType.MOST_MATCH_USER).size() > 0){
                        Notice findNotice = findByType(NoticeType.MOST_MATCH_USER).get(0);

                        // MOST_MATCH_USER is still matched by type alone here, and the latest
                        // actor overwrites the stored one.
                        updateSubTargetWithActor(findNotice.id, notice.subTargetId, notice.prefix, false,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.actorIdEcpt, notice.defendUrl);
                    }else if(notice.type.equals(NoticeType.AUDIT_AUTISTIC_TODAY) && findByTypeAndActor(NoticeType.AUDIT_AUTISTIC_TODAY, notice.actorIdEcpt).size() > 0) {
                        Notice findNotice = findByTypeAndActor(NoticeType.AUDIT_AUTISTIC_TODAY, notice.actorIdEcpt).get(0);

                        updateSubTargetContent(findNotice.id, notice.subTargetId, notice.prefix, false,
                                notice.createTime > findNotice.createTime ? notice.createTime : findNotice.createTime, notice.targetUserAvatarName,
                                notice.targetUserAvatarColor, notice.content, notice.defendUrl);
                    } else {
                        // New notices keep the caller's read and thank values.
                        assignTabIndex(notice);
                        saveNotice(notice);
                    }
                } else {
                    assignTabIndex(notice);
                    notice.type = NoticeType.BELL_NOTICE_PAGE;
                    saveNotice(notice);
                }
            }
            notices.clear();
            callBack.success();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing lets the Room transaction roll back every write made in this call.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each id string is parsed with Long.valueOf. A non-numeric or null entry throws, the loop
     * stops, and because the exception is caught inside the transaction, the deletes already done
     * are committed.
     */
    @Transaction
    public synchronized void deleteByIds(List<String> ids) {
        try {
            for (String id : ids) {
                deleteById(Long.valueOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 若存在与targetPostId相同的且neverNotice=1的消息，则将传入消息的neverNotice设置为1
     */
    private Notice applyNeverNoticeFlag(Notice notice) {
        // Null notices, notices already flagged, and notices with a negative targetPostId are
        // returned without a lookup.
        if (notice == null) return notice;
        if (notice.neverNotice == 1) return notice;
        if (notice.targetPostId < 0) return notice;

        // Only the single row from findByTargetPostId is checked, so the flag is copied only when
        // that row has neverNotice=1.
        Notice oldNotice = findByTargetPostId(notice.targetPostId);
        if (oldNotice != null && oldNotice.neverNotice == 1) {
            notice.neverNotice = 1;
        }
        return notice;
    }

    /**
     * 需要对新通知调用该方法保存
     */
    private void saveNotice(Notice notice) {
        // The unread manager is updated before the insert, and the IGNORE strategy can still skip
        // the row itself.
        UnreadNoticeManager.updateWithNotice(notice);
        insertNotices(notice);
    }

    /**
     * This path is neither synchronized nor transactional and does not check the neverNotice flag;
     * it only sets the tab and saves.
     */
    public void insertNotice(Notice notice) {
        assignTabIndex(notice);
        saveNotice(notice);
    }

    /**
     * Saves a single notice unless it is addressed to someone else or is a duplicate like.
     * callBack is called only when the notice is saved; early returns and caught exceptions leave
     * it uncalled.
     */
    @Transaction
    public synchronized void insertNoticeIfNotLiked(Notice notice, CallBackDbSuc callBack) {
        try {
            if (notice == null) return;
            if (notice.type == null) return;
            // A notice with a non-empty desUserIdEcpt is kept only when that value equals the
            // current session user's id; an empty one is accepted for anyone.
            if (!TextUtils.isEmpty(notice.desUserIdEcpt) && !notice.desUserIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
                return;
            }
            //异常消息 若动态已经存在被点赞的消息直接return ----
            boolean isAbnormal = false;
            if (notice.type.equals(NoticeType.LIKE_POST) && (findByTargetPostIdAndType(notice.targetPostId, NoticeType.LIKE_POST).size() > 0)) {
                isAbnormal = true;
            }
            if (!isAbnormal) {
                assignTabIndex(notice);
                saveNotice(notice);
                callBack.success();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The if/else below always overwrites the first assignment, so tabIndex is 1 only when tab
     * equals WEST_TRENDS. Any other value, including SYSTEM, empty or null, gives 0.
     */
    public void assignTabIndex(Notice notice) {
        if (TextUtils.isEmpty(notice.tab) || "SYSTEM".equals(notice.tab)) {
            notice.tabIndex = 0;
        }
        if (!TextUtils.isEmpty(notice.tab) && "WEST_TRENDS".equals(notice.tab)) {
            notice.tabIndex = 1;
        } else {
            notice.tabIndex = 0;
        }
    }

    /**
     * The counter updates write the avatar into the columns suffixed 1 and the url into
     * targetDefendUrl, leaving targetUserAvatarName, targetUserAvatarColor and defendUrl as first
     * stored. Room stores read as an integer 0 or 1.
     */
    @Query("Update notice Set voteNum = :voteNum , prefix = :prefix ,read = :read,createTime = :createTime," +
            "targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,targetDefendUrl = :defendUrl Where id = :id ")
    public abstract void updateVoteNum(long id, int voteNum, String prefix, boolean read, long createTime, String name, String color, String defendUrl);

    /**
     * thank is written as well, so a merge can reset the thank state.
     */
    @Query("Update notice Set giftNum = :giftNum , prefix = :prefix ,read = :read,createTime = :createTime," +
            "targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,thank = :thank,targetDefendUrl =:defendUrl Where id = :id ")
    public abstract void updateGiftNum(long id, int giftNum, String prefix, boolean read, long createTime, String name, String color, boolean thank, String defendUrl);

    @Query("Update notice Set wipeDustNum = :wipeDustNum , prefix = :prefix ,read = :read,createTime = :createTime," +
            "targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,targetDefendUrl =:defendUrl Where id = :id ")
    public abstract void updateWipeDustNum(long id, int wipeDustNum, String prefix, boolean read, long createTime, String name, String color, String defendUrl);

    /**
     * Both postContent and attachmentsModel are overwritten on every call, so callers must pass
     * the values to keep.
     */
    @Query("Update notice Set foldNum = :foldNum , prefix = :prefix ,read = :read,createTime = :createTime," +
            "targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,targetDefendUrl =:defendUrl,postContent = :postContent, attachmentsModel = :attachment Where id = :id ")
    public abstract void updateFoldNum(long id, int foldNum, String prefix, boolean read, long createTime, String name, String color, String defendUrl, String postContent, Attachment attachment);

    /**
     * likeType is replaced on every call; callers resolve it before calling.
     */
    @Query("Update notice Set likeNum = :likeNum , prefix = :prefix ,read = :read,createTime = :createTime," +
            "targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,targetDefendUrl =:defendUrl,likeType = :likeType Where id = :id ")
    public abstract void updateLikeNum(long id, int likeNum, String prefix, boolean read, long createTime, String name, String color, String defendUrl, int likeType);


    /**
     * This touches only postContent and leaves the counters and timestamps as they are.
     */
    @Query("Update notice Set postContent = :postContent Where id = :id")
    public abstract void updatePostContent(long id, String postContent);

    /**
     * Sets read on every row for the post, whatever its type.
     */
    @Query("Update notice Set read = :read Where targetPostId = :targetPostId")
    public abstract void updateReadByTargetPostId(long targetPostId, boolean read);

    /**
     * Only unread rows in the tab change, and rows flagged neverNotice are included.
     */
    @Query("Update notice Set read = 1 Where read = 0 and tabIndex= :tabIndex")
    public abstract void markTabAsRead(int tabIndex);

    /**
     * The sub-target updates write the base avatar columns and defendUrl, not the suffixed ones
     * the counter updates use, and they leave all counters unchanged.
     */
    @Query("Update notice Set subTargetId = :subTargetId,prefix = :prefix ," +
            "read = :read,createTime = :createTime,targetUserAvatarName = :name,targetUserAvatarColor = :color,content = :content,defendUrl=:defendUrl Where id = :id ")
    public abstract void updateSubTargetContent(long id, long subTargetId, String prefix, boolean read, long createTime, String name, String color, String content, String defendUrl);

    /**
     * Same as updateSubTargetContent but also replaces actorIdEcpt.
     */
    @Query("Update notice Set subTargetId = :subTargetId,prefix = :prefix ," +
            "read = :read,createTime = :createTime,targetUserAvatarName = :name," +
            "targetUserAvatarColor = :color,content = :content,actorIdEcpt = :actorIdEcpt,defendUrl=:defendUrl Where id = :id ")
    public abstract void updateSubTargetWithActor(long id, long subTargetId, String prefix, boolean read, long createTime, String name, String color, String content, String actorIdEcpt, String defendUrl);

    /**
     * Same as updateSubTargetContent but also replaces extJson.
     */
    @Query("Update notice Set subTargetId = :subTargetId,prefix = :prefix ," +
            "read = :read,createTime = :createTime,targetUserAvatarName = :name," +
            "targetUserAvatarColor = :color,content = :content,defendUrl=:defendUrl,extJson=:extJson Where id = :id ")
    public abstract void updateSubTargetWithExt(long id, long subTargetId, String prefix, boolean read, long createTime,
                                   String name, String color, String content, String defendUrl, String extJson);

    /**
     * Writes the same columns as updateSubTargetWithExt.
     */
    @Query("Update notice Set subTargetId = :subTargetId,prefix = :prefix ," +
            "read = :read,createTime = :createTime,targetUserAvatarName = :name," +
            "targetUserAvatarColor = :color,content = :content,defendUrl=:defendUrl,extJson=:extJson Where id = :id ")
    public abstract void updateSubTargetWithExtById(long id, long subTargetId, String prefix, boolean read, long createTime,
                                   String name, String color, String content, String defendUrl, String extJson);

    /**
     * Deleting an id that does not exist changes nothing and raises no error.
     */
    @Query("Delete From notice Where id = :id")
    public abstract void deleteById(long id);

    /**
     * Removes every notice in every tab.
     */
    @Query("Delete From notice")
    public abstract void deleteAll();

    /**
     * Counts all rows, read or not, in every tab.
     */
    @Query("Select count(id) FROM notice")
    public abstract int countAll();

    /**
     * Counts rows whose read column equals the argument, so passing false gives the unread count;
     * rows with neverNotice set are always excluded.
     */
    @Query("Select count(id) FROM notice Where read = :read and tabIndex = :tabIndex and neverNotice = 0")
    public abstract int countUnreadByTab(boolean read, int tabIndex);

    /**
     * Like countUnreadByTab but across all tabs.
     */
    @Query("Select count(id) FROM notice Where read = :readed and neverNotice = 0")
    public abstract int countUnreadNotNever(boolean readed);

    /**
     * Returns every match; the merge code uses only the first.
     */
    @Query("Select * FROM notice Where targetPostId = :targetPostId and type = :noticeType")
    public abstract List<Notice> findByTargetPostIdAndType(long targetPostId, NoticeType noticeType);

    /**
     * Used only to fold PRICK_BUBBLING_PUSH notices.
     */
    @Query("Select * FROM notice Where subTargetId = :subTargetId and type = :noticeType")
    public abstract List<Notice> findBySubTargetIdAndType(long subTargetId, NoticeType noticeType);

    /**
     * A null actorIdEcpt matches no row, because the SQL comparison with NULL is never true.
     */
    @Query("Select * FROM notice Where type = :noticeType and actorIdEcpt = :actorIdEcpt")
    public abstract List<Notice> findByTypeAndActor(NoticeType noticeType,String actorIdEcpt);

    /**
     * Used only to fold LIKE_TAG_INTRO notices.
     */
    @Query("Select * FROM notice Where targetId = :targetId and type = :noticeType")
    public abstract List<Notice> findByTargetIdAndType(long targetId, NoticeType noticeType);

    /**
     * Returns every row of the type; the type-keyed merges update only the first.
     */
    @Query("Select * FROM notice Where type = :noticeType")
    public abstract List<Notice> findByType(NoticeType noticeType);

    /**
     * 把指定类型且tabIndex为from的通知的tabIndex改为to。
     * @param from 改之前的值 旧
     * @param to 改之后的值 新
     * @param type 通知类型
     */
    @Query("Update notice Set tabIndex = :to Where tabIndex = :from and type = :type")
    public abstract void moveTabIndexForType(int from, int to,NoticeType type);
}
