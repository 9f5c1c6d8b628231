/*
 * A NoticeTable over table notice_comment that keeps only the four comment notice types listed in
 * accepts. Insert skips every other notice.
 */
package noticedb;

import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

/** Notices about comments (mentions, replies, comment likes). */
public class CommentNoticeDao extends NoticeTable {

    public CommentNoticeDao(NoticeDataBase database) {
        super(database, "notice_comment");
    }

    @Override
    boolean accepts(NoticeType type) {
        // A null type equals none of the four, so such notices are skipped too.
        return type == NoticeType.COMMENT_AT || type == NoticeType.LIKE_POST_COMMENT || type == NoticeType.COMMENT_ANONYMOUS_POST || type == NoticeType.REPLY_COMMENT_ANONYMOUS_POST;
    }
}
