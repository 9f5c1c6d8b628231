/*
 * A NoticeTable over table notice_user that keeps the six user-related types listed in accepts:
 * follows, matches and likes.
 */
package noticedb;

import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

/** Notices about users (follows, matches, home page likes). */
public class UserNoticeDao extends NoticeTable {

    public UserNoticeDao(NoticeDataBase database) {
        super(database, "notice_user");
    }

    @Override
    boolean accepts(NoticeType type) {
        // Any other type, or null, makes insert skip the notice for this table.
        return type == NoticeType.FOLLOW_YOU || type == NoticeType.YSJ_FOLLOW || type == NoticeType.MOST_MATCH_USER || type == NoticeType.HOME_PAGE_LIKED || type == NoticeType.PRIVATE_ONLINE_CALL_LIKE || type == NoticeType.LIKE_TAG_INTRO;
    }
}
