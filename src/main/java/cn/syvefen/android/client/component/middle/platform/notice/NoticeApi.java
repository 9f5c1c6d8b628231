/*
 * Fetches one page of the user's interaction notices through ApiConstants.APIA, which builds the
 * Retrofit service and delivers the parsed NoticeInfo to the callback.
 */
package cn.syvefen.android.client.component.middle.platform.notice;

import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeInfo;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The interaction notices (bell) of the current user, a page at a time.
 */
public class NoticeApi {

    interface Service {
        @GET("notice/list")
        Observable<HttpResult<NoticeInfo>> getNotices(@Query("pageIndex") int pageIndex);
    }

    public static void getNotices(int pageIndex, IHttpCallback<NoticeInfo> callback) {
        // The request is GET notice/list?pageIndex=<pageIndex>, for example
        // notice/list?pageIndex=2; nothing is sent until subscribe2 subscribes to the Observable.
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(Service.class).getNotices(pageIndex), callback);
    }
}
