package com.syvefen.ringgift.api;

import cn.syvefen.android.client.component.middle.platform.bean.OperationJumpBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The gift's operation config: the jump shown for a place (type) in a gift scene, the same fetch
 * as the start's CommonService (location, giftScene).
 */
public interface GiftsApi {
    @GET("app/config/fetch")
    Observable<HttpResult<OperationJumpBean>> getOperationConfig(@Query("location") int type, @Query("giftScene") int scene);
}
