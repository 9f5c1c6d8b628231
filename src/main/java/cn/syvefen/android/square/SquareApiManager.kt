/*
 * Keeps one lazily created Retrofit service per base-URL constant, using Kotlin's default
 * synchronized lazy. Only the SquareApi service is exposed, through squareApi, and it is built on
 * first access.
 */
package cn.syvefen.android.square

import cn.syvefen.android.lib.common.api.ApiConstants

/**
 * 帖子相关api管理
 */
object SquareApiManager {


    // 广场api
    private val newApiaApiLazy = lazy {
        ApiConstants.NEW_APIA.createService(SquareApi::class.java)
    }

    // 广场apiA
    private val apiALazy = lazy {
        ApiConstants.APIA.createService(SquareAApi::class.java)
    }

    // 加量相关api
    private val increaseApiLazy = lazy {
        ApiConstants.INCREASE.createService(IncreaseApi::class.java)
    }
    /**
     * 获取广场API
     */
    @JvmStatic
    val squareApi: SquareApi by newApiaApiLazy
}
