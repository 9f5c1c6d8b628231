/*
 * Declares one form-encoded POST that submits an answer to a question for a target user.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.net.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Package-private, so only code in this package can refer to it.
 */
interface IChatApi {
    @FormUrlEncoded
    @POST("chat/question/answer")
    io.reactivex.Observable<HttpResult<Object>> chatQuestionAnswer(@Field("targetUserIdEcpt") String userIdEcpt,
                                                    @Field("questionId") String questionId, @Field("questionAnswer") String questionAnswer);
}
