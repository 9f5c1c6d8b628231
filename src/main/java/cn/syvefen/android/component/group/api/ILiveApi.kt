/*
 * Declares Retrofit GET endpoints under the "square/" path, each returning an RxJava Observable of
 * HttpResult that runs its request when subscribed. Three calls read data: the user's group count,
 * the full square list, and a room's party square list. The remaining calls act on a room: join,
 * create, add, remove, or send a create-group notice. All of those return a
 * PartyGroupOperateModel. Retrofit leaves out any query parameter whose value is null.
 */
package cn.syvefen.android.component.group.api

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Query

@Host(domainKey = "live-api")
interface ILiveApi {

    @GET("square/getUserGroupCnt")
    fun getUserGroupCnt(): Observable<HttpResult<PartyGroupCountModel>>

    @GET("square/getAllSquareList")
    fun getAllSquareList(): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>>

    /**
     * ownerId is sent under the query name ownerIdEcpt, both here and in joinPartyGroup.
     */
    @GET("square/getPartySquareList")
    fun getPartySquareList(@Query("ownerIdEcpt") ownerId: String?,
                           @Query("roomId") roomId: String?
    ): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>>

    /**
     * groupId is a non-null Long, so it is always sent, unlike the nullable string parameters.
     */
    @GET("square/joinGroup")
    fun joinPartyGroup(@Query("ownerIdEcpt") ownerId: String?,
                       @Query("roomId") roomId: String?,
                       @Query("groupId") groupId: Long
    ): Observable<HttpResult<PartyGroupOperateModel>>

    @GET("square/createPartyGroup")
    fun createPartyGroup(
        @Query("roomId") roomId: String?,
    ): Observable<HttpResult<PartyGroupOperateModel>>

    /**
     * targetIds and groupIds each pack their ids into one query string.
     */
    @GET("square/addPartyGroup")
    fun addPartyGroup(
        @Query("roomId") roomId: String?,
        @Query("targetIds") targetIds: String?,
    ): Observable<HttpResult<PartyGroupOperateModel>>

    @GET("square/removePartyGroup")
    fun removePartyGroup(
        @Query("roomId") roomId: String?,
        @Query("groupIds") groupIds: String?
    ): Observable<HttpResult<PartyGroupOperateModel>>

    @GET("square/sendCreateGroupNotice")
    fun remindCreatePartyGroup(
        @Query("roomId") roomId: String?
    ): Observable<HttpResult<PartyGroupOperateModel>>
}
