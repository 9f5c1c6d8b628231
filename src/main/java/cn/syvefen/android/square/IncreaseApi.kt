package cn.syvefen.android.square

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.BubbleInfo
import io.reactivex.Single
import retrofit2.http.GET

/**
 * 增长相关接口
 */
interface IncreaseApi {
    /**
     *获取气泡
     */
    @GET("increase/secretFriend/getBubbleContent")
    fun getBubbleInfo(): Single<HttpResult<BubbleInfo?>>
}
