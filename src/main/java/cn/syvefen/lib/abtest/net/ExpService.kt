package cn.syvefen.lib.abtest.net

import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.abtest.entities.api.ExpMap
import io.reactivex.Observable
import retrofit2.http.GET

/** The experiment values of this user from the config service. */
interface ExpService {
    @GET("/config/abtest/getConfigV2")
    fun fetchABFlags(): Observable<HttpResult<ExpMap>>
}
