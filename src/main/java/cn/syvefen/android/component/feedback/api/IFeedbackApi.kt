/*
 * Declares Retrofit form-POST endpoints for questionnaire feedback: one sends a score for a
 * strategy, and the other sends free text for an id. Both return RxJava Observables wrapping
 * HttpResult.
 */
package cn.syvefen.android.component.feedback.api

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IFeedbackApi {
    @POST("questionnaire/score")
    @FormUrlEncoded
    fun reportScore(
        @Field("strategyId") strategyId: String,
        @Field("score") score: String
    ): Observable<HttpResult<String>>

    @POST("questionnaire/feedback")
    @FormUrlEncoded
    fun reportContent(
        @Field("id") id: String,
        @Field("content") content: String
    ): Observable<HttpResult<Any>>
}
