/*
 * Retrofit declaration for the questionnaire check, returning a Single that emits one HttpResult
 * wrapping RecommendPost.Research.
 */
package cn.syvefen.android.square

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.RecommendPost
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SquareAApi{
    /**
     * 获取当前是否有问卷调查
     */
    @GET("general/questionnaire/v1")
    fun survey(@QueryMap params: Map<String, Any>): Single<HttpResult<RecommendPost.Research>>
}
