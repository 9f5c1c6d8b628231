package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.RoomDatabase;

import noticedb.BellNoticeDao;
import noticedb.CommentNoticeDao;
import noticedb.GiftNoticeDao;
import noticedb.PostNoticeDao;
import noticedb.SystemNoticeDao;
import noticedb.UserNoticeDao;
import notice.db.FoldNoticeHandler;
import notice.db.GiftNoticeHandler;
import notice.db.NoticeDao;
import notice.db.NoticeDao2;
import notice.db.NoticeFoldDaoImpl;
import notice.db.NoticeGiftDaoImpl;
import notice.db.NoticeLikeDao;
import notice.db.NoticeLikeDaoImpl;
import notice.db.NoticeVoteDao;
import notice.db.NoticeVoteDaoImpl;
import notice.db.NoticeWipeDustDao;
import notice.db.NoticeWipeDustDaoImpl;
import notice.db.PostDao;

/**
 * The signed-in user's notice database (ImSessionHelper builds one per user; NoticeDataBase_Impl
 * opens it). Each DAO keeps its notices in a table of its own, which its init() creates.
 */
public abstract class NoticeDataBase extends RoomDatabase {

    public BellNoticeDao bellNoticeDao() {
        return new BellNoticeDao(this);
    }

    public PostNoticeDao postNoticeDao() {
        return new PostNoticeDao(this);
    }

    public CommentNoticeDao commentNoticeDao() {
        return new CommentNoticeDao(this);
    }

    public UserNoticeDao userNoticeDao() {
        return new UserNoticeDao(this);
    }

    public GiftNoticeDao giftNoticeDao() {
        return new GiftNoticeDao(this);
    }

    public SystemNoticeDao systemNoticeDao() {
        return new SystemNoticeDao(this);
    }

    // The Room notice table and the like, vote, gift, wipe-dust and fold tables beside it
    // (ImSessionHelper's migrations), used by PushNotifier.

    public NoticeDao getNoticeDao() {
        return new NoticeDao2(this);
    }

    public NoticeLikeDao getNoticeLikeDao() {
        return new NoticeLikeDaoImpl(this);
    }

    public NoticeVoteDao getNoticeVoteDao() {
        return new NoticeVoteDaoImpl(this);
    }

    public GiftNoticeHandler getGiftNoticeHandler() {
        return new NoticeGiftDaoImpl(this);
    }

    public NoticeWipeDustDao getNoticeWipeDustDao() {
        return new NoticeWipeDustDaoImpl(this);
    }

    public FoldNoticeHandler getFoldNoticeHandler() {
        return new NoticeFoldDaoImpl(this);
    }

    /** Per-post flags (PostCommentProvider's "show all"). */
    public PostDao postDao() {
        return new PostDao(this);
    }
}
