package cn.syvefen.android.component.feedback.api

import cn.syvefen.android.net.HttpResult
import io.reactivex.e_2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Questionnaire endpoints. Both send form-encoded fields, so the score travels as text, for
 * example "3".
 */
interface IFeedbackApi {
    @POST("questionnaire/score")
    @FormUrlEncoded
    fun reportScore(
        @Field("strategyId") strategyId: String,
        @Field("score") score: String
    ): e_2<HttpResult<String>>

    @POST("questionnaire/feedback")
    @FormUrlEncoded
    fun reportContent(
        @Field("id") id: String,
        @Field("content") content: String
    ): e_2<HttpResult<Any>>
}
