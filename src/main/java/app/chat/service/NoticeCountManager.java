/*
 * A lazily created singleton that fetches the unread system notice count. It passes the caller's
 * callback straight to NoticeApiHelper, so results and errors reach only that callback.
 */
package app.chat.service;

import cn.syvefen.android.client.component.middle.platform.notice.NoticeApiHelper;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeSystemCount;

import com.walid.rxretrofit.interfaces.IHttpCallback;

public class NoticeCountManager {
    public static NoticeCountManager getInstance() {
        return NoticeCountManager.SingletonHolder.INSTANCE;
    }

    private NoticeCountManager() {    }

    /**
     * The holder class delays creation until getInstance first runs, and class initialization
     * makes the creation happen once.
     */
    private static class SingletonHolder {
        private static NoticeCountManager INSTANCE = new NoticeCountManager();
    }

    public void fetchNoticeSystemCount(IHttpCallback<NoticeSystemCount> callback) {
        NoticeApiHelper.fetchUnreadSystemNoticeCount(callback);
    }

}
