/*
 * Declares the Retrofit endpoints for the receptionist chat feature, resolved against the host
 * registered under the dream-core key. Each call returns a Flowable of a nullable HttpResult, so
 * callers must handle both a null body and an unsuccessful result.
 */
package cn.syvefen.android.component.chat.anotherworld

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "dream-core")
interface IAnotherWorldChatApi {


    @GET("/west/world/chat/getChatCard")
    fun getReceptionistChatCard(@Query("rIdEcpt") rIdEcpt: String):
            Flowable<HttpResult<ReceptionistCardBean?>?>

    @GET("/west/world/chat/getChatSimpleInfo")
    fun getReceptionistSimpleInfo(@Query("rIdEcpt") rIdEcpt: String):
            Flowable<HttpResult<ReceptionistBean?>?>


    @GET("/west/world/invite/info")
    fun getWestWorldInviteInfo(): Flowable<HttpResult<WestWorldInviteInfo?>?>


    /**
     * Form-encoded, so rIdEcpt goes in the request body rather than the query string, and a null
     * value is left out of the form.
     */
    @FormUrlEncoded
    @POST("/west/world/block/insert")
    fun blockUser(@Field("rIdEcpt") rIdEcpt: String?): Flowable<HttpResult<Any?>?>

    @FormUrlEncoded
    @POST("/west/world/push/recordReadLastId")
    fun recordReadLastId(@Field("type") type: String,
                         @Field("lastId") lastId: String): Flowable<HttpResult<Any?>?>

}
