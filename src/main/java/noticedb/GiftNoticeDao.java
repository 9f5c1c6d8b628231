/*
 * A NoticeTable over table notice_gift. Its accepts admits only the two gift types, so insert
 * drops every other notice, including those with a null type.
 */
package noticedb;

import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

/** Gift notices. */
public class GiftNoticeDao extends NoticeTable {

    public GiftNoticeDao(NoticeDataBase database) {
        super(database, "notice_gift");
    }

    @Override
    boolean accepts(NoticeType type) {
        return type == NoticeType.POST_GIFT_NOTICE || type == NoticeType.GIFT_SYS_DISPATCH;
    }
}
