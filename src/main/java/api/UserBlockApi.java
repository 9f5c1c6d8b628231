/*
 * Sends a block request for one user to the USER service and returns the call as an Observable for
 * the caller to subscribe to.
 */
package api;

import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Puts a user on the blacklist. */
public class UserBlockApi {

    public interface IUserBlockApi {
        @POST("blocks")
        Observable<HttpResult<Object>> addBlock(@Body BlockPost post);
    }

    private UserBlockApi() {
    }

    /** Blocks the user targetUserIdEcpt; the result arrives on the main thread. */
    public static Observable<HttpResult<Object>> block(String targetUserIdEcpt) {
        // Nothing is sent until the caller subscribes, because the chain is only built here. Once
        // subscribed, the request runs on the io scheduler.
        return ApiConstants.USER.createService(IUserBlockApi.class)
                .addBlock(new BlockPost(targetUserIdEcpt))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
