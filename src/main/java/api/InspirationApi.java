package api;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Reply suggestions ("inspirations") for a chat: the server answers a list of texts written from
 * the other side's last message.
 */
public class InspirationApi {

    public interface IInspirationApi {
        @GET("chat/inspiration/list")
        Observable<HttpResult<Object>> requestInspiration(@Query("targetUserIdEcpt") String requestKey, @Query("count") int count);
    }

    /**
     * Asks for count suggestions for the chat named by requestKey; the callback gets the list.
     */
    public static void requestInspiration(String requestKey, int count, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA.createService(IInspirationApi.class).requestInspiration(requestKey, count), callback, false);
    }
}
