/*
 * Declares the Retrofit GET endpoints for gift categories, category commodity pages, backpack
 * items, and exchange and pin-code status. Each returns an RxJava Observable of an HttpResult
 * wrapper. The map-based methods send each map entry as a query parameter, so callers decide which
 * keys go out.
 */
package cn.syvefen.android.component.goodgift

import cn.syvefen.android.component.goodgift.bean.GoodGiftCodeBean
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.RalriToCategoriesBean
import io.reactivex.Observable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IGoodGiftApi {
    // 获取礼物墙类目
    @GET("ralrito/scene/getCategories")
    fun queryGoodGiftCategory(@Query("sceneId") sceneId: Int): Observable<HttpResult<RalriToCategoriesBean>>

    /**
     * Takes the same query map the presenter fills, including firstCategory and sceneId.
     */
    @GET("ralrito/scene/category/getCommodity")
    fun queryGoodGiftCommodity(@QueryMap options: HashMap<String, @JvmSuppressWildcards Any?>):
            Observable<HttpResult<GoodGiftCommodity>>

    /**
     * Returns the same type as the category commodity query, so the presenter handles backpack
     * pages and category pages with one callback shape.
     */
    @GET("ralrito/backpack/getMyBackpackItemsPage")
    fun queryGoodGiftCommodityPackage(@QueryMap options: HashMap<String, @JvmSuppressWildcards Any?>):
            Observable<HttpResult<GoodGiftCommodity>>

    // 查询发起方兑换状态
    @GET("ralrito/sent/info")
    fun queryExChangeStatus(@QueryMap options: HashMap<String, @JvmSuppressWildcards Any>):
            Observable<HttpResult<GoodGiftCodeBean>>

    // 查询接收方pinCode
    @GET("ralrito/received/info")
    fun queryPinCode(@QueryMap options: HashMap<String, @JvmSuppressWildcards Any>):
            Observable<HttpResult<GoodGiftCodeBean>>
}
