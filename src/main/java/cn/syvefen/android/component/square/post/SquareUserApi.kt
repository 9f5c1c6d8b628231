/*
 * Retrofit endpoints for a user's homepage posts, their selected posts and their selected tags,
 * each returning an Observable of HttpResult.
 */
package cn.syvefen.android.component.square.post

import cn.syvefen.android.component.usercenter.bean.TopicList
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.HomePagePostInfo
import cn.syvefen.android.square.post.bean.UserSelectTags
import io.reactivex.Observable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SquareUserApi {
    /**
     * 个人页帖子列表接口
     */
    @JvmSuppressWildcards
    @GET("v5/post/homepage")
    fun userSquarePost(@QueryMap params: Map<String, Any>?): Observable<HttpResult<HomePagePostInfo>>

    @JvmSuppressWildcards
    @GET("v1/selected/posts")
    fun getTopicPosts(@QueryMap map: Map<String, Any>?): Observable<HttpResult<TopicList>>

    /**
     * 获取用户话题
     */
    @JvmSuppressWildcards
    @GET("v1/selected/tags")
    fun getUserTopics(@Query("userIdEcpt") userId: String?): Observable<HttpResult<UserSelectTags>>
}
