/*
 * Declares the Retrofit endpoints for the bubble feature. Each one returns a Flowable of
 * HttpResult, which callers convert to an Observable before subscribing. The view models build
 * this service from ApiConstants.USER on every call and read results through HttpSubscriber
 * callbacks. Config, skin, list and status lookups are GETs, while adding and pricking a bubble
 * post form-encoded bodies.
 */
package cn.syvefen.android.component.bubble.api

import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.api.bean.BubblingEnter
import cn.syvefen.android.component.bubble.api.bean.ClockedInConfig
import cn.syvefen.android.component.bubble.api.bean.DailyBean
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.component.bubble.api.bean.BubbleStatusBean
import cn.syvefen.android.net.HttpResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BubbleApi {

    @GET("bubbling/queryDailyConfig")
    fun loadDailyConfig(): Flowable<HttpResult<DailyBean?>>

    @GET("bubbling/queryMoodConfig")
    fun loadMoodConfig(): Flowable<HttpResult<List<MoodBean?>?>?>

    @GET("bubbling/queryClockedInConfig")
    fun loadClockedInConfig(): Flowable<HttpResult<ClockedInConfig?>>

    @GET("addressBook/showBubblingEnter")
    fun loadBubbleEnter(): Flowable<HttpResult<BubblingEnter?>>

    @GET("bubbling/queryUserBubblingSkins")
    fun loadUserBubblingSkins(): Flowable<HttpResult<List<SkinBean?>?>>

    /**
     * The form body comes straight from the map, so the keys the caller puts in are the exact
     * field names sent. publish sends emoji, stateTip, desc, skinId, bubblingType and reqVersion.
     */
    @POST("bubbling/add")
    @FormUrlEncoded
    fun addBubble(
        @FieldMap params: MutableMap<String, String>
    ): Flowable<HttpResult<BubbleBean?>>

    /**
     * Both values go in the query string; BubbleViewModel starts pageIndex at 1 and listType at 2.
     */
    @GET("bubbling/list")
    fun loadBubbleList(
        @Query("pageIndex") pageIndex: Int,
        @Query("listType") listType: Int,
    ): Flowable<HttpResult<BubbleListBean?>?>

    /**
     * BubbleViewModel.prick always passes true for both booleans.
     */
    @POST("bubbling/prick")
    @FormUrlEncoded
    fun prickBubble(
        @Field("targetUserIdEcpt") targetUserIdEcpt: String,
        @Field("hasLittleBell") hasLittleBell: Boolean,
        @Field("hasRewardSkin") hasRewardSkin: Boolean,
    ): Flowable<HttpResult<PrickBean?>>


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative bubbling/ endpoints above.
     */
    @GET("/chat/bubbling/queryMyBubbling")
    fun queryMytBubbling(): Flowable<HttpResult<BubbleStatusBean?>?>

    @GET("/chat/bubbling/queryTargetBubbling")
    fun queryTargetBubbling(
        @Query("targetUserId") targetUserId: String,
        @Query("targetUserIdEcpt") targetUserIdEcpt: String,
    ): Flowable<HttpResult<BubbleStatusBean?>?>
}
