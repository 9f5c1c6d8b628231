/*
 * A NoticeTable over table notice_post that keeps the six post-related types listed in accepts.
 */
package noticedb;

import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

/** Notices about the user's posts (likes, votes, post invitations). */
public class PostNoticeDao extends NoticeTable {

    public PostNoticeDao(NoticeDataBase database) {
        super(database, "notice_post");
    }

    @Override
    boolean accepts(NoticeType type) {
        // A type missing from this list, or null, makes insert skip the notice for this table.
        // Adding a type here only affects notices inserted afterwards.
        return type == NoticeType.LIKE_POST || type == NoticeType.VOTE_POST || type == NoticeType.INVITE_ADD_POST || type == NoticeType.ADDPOST_SP_CONCERN_NOTICE || type == NoticeType.BG_IMG_CLEAN || type == NoticeType.BG_IMG_CLEAN_ONLINE;
    }
}
