package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.RoomDatabase;

import noticedb.BellNoticeDao;
import noticedb.CommentNoticeDao;
import noticedb.GiftNoticeDao;
import noticedb.PostNoticeDao;
import noticedb.SystemNoticeDao;
import noticedb.UserNoticeDao;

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
}
