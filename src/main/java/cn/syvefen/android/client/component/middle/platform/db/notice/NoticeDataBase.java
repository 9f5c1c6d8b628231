package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.RoomDatabase;

import notice.db.FoldNoticeHandler;
import notice.db.GiftNoticeHandler;
import notice.db.NoticeDao;
import notice.db.NoticeLikeDao;
import notice.db.NoticeVoteDao;
import notice.db.NoticeWipeDustDao;

/**
 * The current user's notice database (one per user, opened by ImSessionHelper): the notice table
 * and the like, vote, gift, wipe-dust and fold tables beside it.
 */
public abstract class NoticeDataBase extends RoomDatabase {

    public abstract NoticeDao getNoticeDao();

    public abstract NoticeLikeDao getNoticeLikeDao();

    public abstract NoticeVoteDao getNoticeVoteDao();

    public abstract GiftNoticeHandler getGiftNoticeHandler();

    public abstract NoticeWipeDustDao getNoticeWipeDustDao();

    public abstract FoldNoticeHandler getFoldNoticeHandler();
}
