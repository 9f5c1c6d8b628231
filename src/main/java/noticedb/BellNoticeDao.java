/*
 * A NoticeTable over table notice_bell whose accepts admits every notice type, so insert stores
 * every non-null notice here.
 */
package noticedb;

import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

/** Every notice: the bell's list. */
public class BellNoticeDao extends NoticeTable {

    public BellNoticeDao(NoticeDataBase database) {
        super(database, "notice_bell");
    }

    @Override
    boolean accepts(NoticeType type) {
        // This also admits a null type, which is then stored as a null type column.
        return true;
    }
}
