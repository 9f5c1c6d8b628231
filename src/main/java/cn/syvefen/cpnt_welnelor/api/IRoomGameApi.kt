/*
 * Declares a single call to the "game-api" host that posts a form-encoded gameId to "common" and
 * emits GameProperty as an RxJava Flowable.
 */
package cn.syvefen.cpnt_welnelor.api

import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Host(domainKey = "game-api")
interface IRoomGameApi {
    // 获取游戏属性
    @FormUrlEncoded
    @POST("common")
    fun getGameInfo(@Field("gameId") gameId: Int?): Flowable<HttpResult<GameProperty>>
}
