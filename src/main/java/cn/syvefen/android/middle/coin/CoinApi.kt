/*
 * Retrofit definition that reads the coin total, tagged with the api-pay host key and returned as
 * an Rx Observable.
 */
package cn.syvefen.android.middle.coin

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET

@Host(domainKey = "api-pay")
interface CoinApi {
    /**
     * 获取币余额
     */
    @GET("soul-coin/total")
    fun soulCoin(): Observable<HttpResult<Int>>
}
