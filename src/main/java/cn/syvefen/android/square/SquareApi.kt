/*
 * Retrofit interface for the square feature: recent comments, circle details, posts and
 * membership, circle activities, the questionnaire check, real-name state, tag following, the
 * square feed and post search. Retrofit generates the implementation, mapping each method to one
 * relative path on whatever base URL the service was created with. Most calls return a Single that
 * emits one HttpResult. getAuthenticationState instead returns an Observable with a nullable
 * declared type. @QueryMap maps become query strings, while @Body maps are serialized by the
 * service's converter.
 */
package cn.syvefen.android.square

import cn.syvefen.android.component.square.records.PostComments
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.api.tag.bean.CircleActDetailInfo
import cn.syvefen.android.square.api.tag.bean.CircleActs
import cn.syvefen.android.square.api.tag.bean.CircleDetailInfo
import cn.syvefen.android.square.api.tag.bean.CreateActGroup
import cn.syvefen.android.square.api.tag.bean.Posts
import cn.syvefen.android.square.bean.AuthenticationStateBean
import cn.syvefen.android.square.bean.RecommendPost
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SquareApi {

    /**
     * 获取最近评论
     */
    @GET("comments/recentComment")
    fun recentComment(@QueryMap params: Map<String, Any?>): Single<HttpResult<PostComments>>

    //--------------------------------------------微动态----------------------------------------------------
    /**
     * 获取圈子详情
     */
    @GET("circle/info")
    fun circleDetailInfo(@QueryMap params: HashMap<String, Any?>): Single<HttpResult<CircleDetailInfo>>

    /**
     * 获取推荐的微动态
     */
    @GET("circle/posts/recommend")
    fun circleRecommendPosts(@QueryMap params: HashMap<String, Any?>): Single<HttpResult<Posts>>

    /**
     * 加入或退出圈子
     */
    @POST("circle/join")
    fun joinOrQuiteCircles(@Body params: HashMap<String, Any?>?): Single<HttpResult<Any?>>

    /**
     * 获取最近帖子列表
     */
    @GET("circle/posts/recent")
    fun circleMemberPosts(@QueryMap params: HashMap<String, Any?>): Single<HttpResult<Posts>>

    /**
     * 圈子活动列表
     */
    @GET("circle/activity/list")
    fun circleActList(@QueryMap params: Map<String?, Any?>): Single<HttpResult<CircleActs>>

    /**
     * 获取圈子我的活动列表
     */
    @GET("circle/activity/myList")
    fun circleMyActList(@QueryMap params: Map<String?, Any?>): Single<HttpResult<CircleActs>>

    /**
     * 获取活动详情
     */
    @GET("circle/activity/info")
    fun circleActDetail(@QueryMap params: Map<String?, Any?>): Single<HttpResult<CircleActDetailInfo?>?>

    /**
     * 圈子活动参加或退出
     */
    @POST("circle/activity/join")
    fun circleActJoinOrQuite(@Body params: Map<String?, Any?>): Single<HttpResult<Any?>>

    /**
     * 创建活动
     */
    @POST("circle/activity/textGroup/create")
    fun circleActCreateGroup(@Body params: Map<String?, Any?>): Single<HttpResult<CreateActGroup?>>

    /**
     * 删除活动
     */
    @DELETE("circle/activity/delete")
    fun circleActDelete(@QueryMap params: Map<String?, Any?>): Single<HttpResult<Any?>?>
    //-------------------------------------------微动态end----------------------------------------------------

    /**
     * 获取当前是否有问卷调查
     */
    @GET("general/questionnaire/v1")
    fun survey(@QueryMap params: Map<String, Any>): Single<HttpResult<RecommendPost.Research>>

    /**
     *  获取实名认证状态
     */
    @GET("realName/getAuthenticationState")
    fun getAuthenticationState(): Observable<HttpResult<AuthenticationStateBean>>?

    /**
     * 关注标签
     *
     * @param tagId 标签id
     * @param isFollow 是否关注标签
     */
    @GET("tags/follow")
    fun tagsFollow(@Query("tagId") tagId: Long, @Query("isFollow") isFollow: Int): Single<HttpResult<Any>>

    /**
     * 广场帖子流：type 为 recommend、follow、latest、local 或 school；lastId 为上一页最后一条（首页不带）；collegeId 为某校的校园圈
     */
    @GET("square/posts")
    fun squarePosts(@Query("type") type: String, @Query("lastId") lastId: Long?, @Query("collegeId") collegeId: String?): Single<HttpResult<Posts>>

    /**
     * 搜索帖子
     */
    @GET("search/posts")
    fun searchPosts(@Query("keyword") keyword: String): Single<HttpResult<Posts>>
}
