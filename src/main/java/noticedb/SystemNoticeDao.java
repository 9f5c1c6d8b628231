/*
 * A NoticeTable over table notice_system that keeps the five system and assistant notice types
 * listed in accepts.
 */
package noticedb;

import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

/** System notices and assistants' messages. */
public class SystemNoticeDao extends NoticeTable {

    public SystemNoticeDao(NoticeDataBase database) {
        super(database, "notice_system");
    }

    @Override
    boolean accepts(NoticeType type) {
        // Any other type, or null, makes insert skip the notice for this table.
        return type == NoticeType.SOUL_SYSTEM_NOTICE || type == NoticeType.AUDIT_AUTISTIC_TODAY || type == NoticeType.NOTICE_WITHDRAW || type == NoticeType.ANONYMOUS_ASSISTANT || type == NoticeType.ANSWER_ASSISTANT;
    }
}
