package cn.syvefen.android.client.component.middle.platform.notice;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeSystemCount;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The notice settings of the current user on the main API host: the push and follow-count
 * settings (PMSSetting), their switches, and the unread count of the system notices.
 * A null callback is allowed where the caller does not wait for the answer.
 */
public class NoticeApiHelper {

    interface Service {
        @GET("notice/pms/setting")
        Observable<HttpResult<PMSSetting>> getPmsSetting();

        @FormUrlEncoded
        @POST("notice/pms/setting/update")
        Observable<HttpResult<Object>> updatePmsSetting(@FieldMap Map<String, Object> params);

        @GET("notice/system/unreadCount")
        Observable<HttpResult<NoticeSystemCount>> getUnreadSystemNoticeCount();

        @FormUrlEncoded
        @POST("notice/notify/switch")
        Observable<HttpResult<Object>> switchNotifyState(@FieldMap Map<String, Object> params);
    }

    private static Service service() {
        return ApiConstants.APIA.createService(Service.class);
    }

    public static void fetchPushMsgSetting(IHttpCallback<PMSSetting> callback) {
        ApiConstants.APIA.subscribe2(service().getPmsSetting(), callback);
    }

    /** Whether other users see the follow counts (false: only the user). */
    public static void setFollowCountShow(boolean show, IHttpCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("showFollowCount", show);
        ApiConstants.APIA.subscribe2(service().updatePmsSetting(params), callback);
    }

    /** Whether push messages are shown. */
    public static void setPushMsgShow(boolean show, IHttpCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("showPushMsg", show);
        ApiConstants.APIA.subscribe2(service().updatePmsSetting(params), callback);
    }

    public static void fetchUnreadSystemNoticeCount(IHttpCallback<NoticeSystemCount> callback) {
        ApiConstants.APIA.subscribe2(service().getUnreadSystemNoticeCount(), callback);
    }

    /** Sets one notification switch (type, such as "RECEIVE_SCOPE") to value. */
    public static void switchNotifyState(int value, String type, IHttpCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("value", value);
        ApiConstants.APIA.subscribe2(service().switchNotifyState(params), callback);
    }
}
