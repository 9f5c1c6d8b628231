package cn.syvefen.android.square.complaint;

import cn.melvono.lib.ring_entity.Complaint;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Reports a post, comment or other content to the server. */
public class ComplaintApi {

    interface Api {
        @POST("complaints/add")
        Observable<HttpResult<Object>> add(@Body Complaint complaint);
    }

    public static void report(Complaint complaint, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA.createService(Api.class).add(complaint), callback);
    }
}
