/*
 * Declares Retrofit endpoints, tagged with the west-world domain key, for a receptionist's home
 * page. They load or delete a receptionist, follow or unfollow a user, and like or unlike a post.
 * Each call returns an RxJava Observable of HttpResult, so no request is sent until it is
 * subscribed.
 */
package cn.syvefen.android.component.home.anthorworld

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The follow, unfollow and post paths have no leading slash, so Retrofit resolves them relative to
 * the base URL's path. The /west/world paths replace that path instead.
 */
@Host(domainKey = "west-world")
interface IAnotherUserApi {
    /**
     * 获取接待员用户信息
     */
    @GET("/west/world/queryHomePageInfo")
    fun getReceptionistUserInfo(@Query("rIdEcpt") rIdEcpt: String): Observable<HttpResult<ReceptionistUserInfoBean>>

    /**
     * 删除接待员
     * @param rIdEcpt 接待员ID，密文
     */
    @GET("/west/world/delReceptionist")
    fun delReceptionist(@Query("rIdEcpt") rIdEcpt: String?): Observable<HttpResult<Any>>

    /**
     * 关注用户
     * @param userIdEcpt 用户id密文
     */
    @FormUrlEncoded
    @POST("v2/follow/users")
    fun followUser(@Field("userIdEcpt") userIdEcpt: String?): Observable<HttpResult<Any>>

    /**
     * 取关用户
     * @param userIdEcpt 用户id密文
     */
    @FormUrlEncoded
    @POST("v2/cancel/follow/users")
    fun unFollowUser(@Field("userIdEcpt") userIdEcpt: String?): Observable<HttpResult<Any>>

    /**
     * 点赞帖子
     * @param postId 帖子id
     */
    @POST("v3/post/praise")
    fun likePost(@Query("postId") postId: Long, @Query("type") type: Int): Observable<HttpResult<Any>>

    /**
     * 取消点赞帖子
     * @param postId 帖子id
     */
    @POST("v3/post/disPraise")
    fun unLikePost(
        @Query("postId") postId: Long,
        @Query("type") type: Int
    ): Observable<HttpResult<Any>>
}
