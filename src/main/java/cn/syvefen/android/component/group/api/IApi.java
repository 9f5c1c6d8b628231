/*
 * Retrofit endpoint that issues a GET to common/config with the requested keys and emits the
 * wrapped config as an Observable, on the host under the "api-a" domain key.
 */
package cn.syvefen.android.component.group.api;

import cn.syvefen.android.component.group.bean.UnFriendlyTabParentConfig;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Host(domainKey = "api-a")
public interface IApi {

    @GET("common/config")
    Observable<HttpResult<UnFriendlyTabParentConfig>> unFriendlyTabConfig(@Query("keys")String keys);


}
