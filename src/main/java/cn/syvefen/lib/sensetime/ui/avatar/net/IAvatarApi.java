/*
 * Retrofit service interface with two POST endpoints. Each returns an RxJava Observable that wraps
 * the platform's HttpResult, and the given object is sent as the request body.
 */
package cn.syvefen.lib.sensetime.ui.avatar.net;

import cn.syvefen.android.lib.common.bean.Avatar3DModel;
import cn.syvefen.android.lib.common.bean.PurChaseAvatarBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAvatarApi {

    @POST("edit/video/avatar")
    Observable<HttpResult<Boolean>> save3DAvatar(@Body Avatar3DModel avatar3DModel);

    /**
     * The Avatar3dMo fields become the request body, and the reply carries a PurChaseAvatarBean
     * inside HttpResult.
     */
    @POST("purchase/video/avatar/v2")
    Observable<HttpResult<PurChaseAvatarBean>> purchaseV2Avatar(@Body Avatar3dMo avatar3dMo);
}
