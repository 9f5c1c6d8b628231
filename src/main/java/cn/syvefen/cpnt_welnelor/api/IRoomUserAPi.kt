package cn.syvefen.cpnt_welnelor.api

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The room's user calls on the USER host: following a user from the room, with the source the
 * follow came from (sourceType, e.g. 2 for a room).
 */
interface IRoomUserAPi {
    @FormUrlEncoded
    @POST("v2/follow/users")
    fun followUser(@Field("userIdEcpt") userIdEcpt: String?, @Field("sourceType") sourceType: Int): Observable<HttpResult<Any>>
}
