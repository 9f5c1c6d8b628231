/*
 * Hands out one shared SquareUserApi, created from NEW_APIA on the first getApi call.
 */
package cn.syvefen.android.component.square.post

import cn.syvefen.android.lib.common.api.ApiConstants

class SquareUserApiManager private constructor() {
    private val newApiaApi: SquareUserApi by lazy {
        ApiConstants.NEW_APIA.service(SquareUserApi::class.java)
    }

    fun getApi(): SquareUserApi {
        return newApiaApi
    }

    /**
     * The holder's instance is created when getInstance first touches it, giving a lazily built
     * singleton.
     */
    private object SingletonHolder {
        val instance = SquareUserApiManager()
    }

    companion object {
        fun getInstance(): SquareUserApiManager {
            return SingletonHolder.instance
        }
    }
}
