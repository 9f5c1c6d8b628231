/*
 * Report-host calls: a JSON report about group activity and a share-status lookup, each returning
 * an Observable of HttpResult.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.bean.ReportRequestBody
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "report-api")
interface IReportApi {
    /**
     * The body is serialized as JSON, matching the declared headers. In checkShareStatus, a null
     * bizId, sceneId or roomId is dropped from the query.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("group/action/report")
    fun reportInActiveUser(@Body body: ReportRequestBody): Observable<HttpResult<GroupBaseResultBean>>

    // 查询分享状态
    @GET("gm/biz/search")
    fun checkShareStatus(
        @Query("bizId") bizId: Int?,
        @Query("sceneId") sceneId: Int?,
        @Query("roomId") roomId: Long?
    ): Observable<HttpResult<HttpNormalResult>>
}
