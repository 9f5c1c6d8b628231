package cn.syvefen.cpnt_welnelor.alletor.plugin

import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The room server's KTV chorus requests (LIVE_API, like the other chatroom KTV calls). */
interface IKtvChorusApi {
    /** Puts the song first in the list and agrees to sing it together. */
    @GET("chatroom/insertSongAndAgreeChorus")
    fun insertSongAndAgree(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    /** Agrees to the chorus request of the pick [tag]. */
    @GET("chatroom/agreeJoinChorus")
    fun agreeJoinChorus(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    /** Asks to join the chorus of a song, with its accompaniment key and properties. */
    @GET("chatroom/requestJoinChorus")
    fun requestJoinChorus(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    /** Withdraws a chorus request. */
    @GET("chatroom/cancelJoinChorus")
    fun cancelJoinChorus(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>
}
