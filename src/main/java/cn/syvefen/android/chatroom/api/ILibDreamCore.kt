/*
 * Two form-encoded calls on the dream-core host that add or cancel a block, each posting one user
 * id.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.net.DreamHttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Both calls send the id under the field digitalUserIdEcpt; a null id omits the field.
 */
@Host(domainKey = "dream-core")
interface ILibDreamCore {

    // 拉黑
    @FormUrlEncoded
    @POST("westWorld/block/add")
    fun addBlock(@Field("digitalUserIdEcpt") userIdEcpt: String?): Observable<DreamHttpResult<Any?>>

    // 取消拉黑
    @FormUrlEncoded
    @POST("westWorld/block/cancel")
    fun cancelBlock(@Field("digitalUserIdEcpt") userIdEcpt: String?): Observable<DreamHttpResult<Any?>>
}
