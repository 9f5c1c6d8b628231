/*
 * Declares the Retrofit endpoints the login component uses for account work: third-party login and
 * phone binding, SMS code requests, phone registration, giving up cancellation, appeal link
 * lookup, invite configuration, test questions and logout. Callers subscribe to the returned
 * Observables, and the interface holds no state and needs no call order. The request encoding is
 * chosen per method by its annotations: a JSON body, form fields, query strings or a header.
 */
package cn.syvefen.android.component.login.account.api;

import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.component.login.account.bean.BindPhoneParam;
import cn.syvefen.android.component.login.account.bean.CommonBean;
import cn.syvefen.android.component.login.account.bean.InviteCodeBean;
import cn.syvefen.android.component.login.account.bean.OauthLoginParam;
import cn.syvefen.android.component.login.account.bean.question.QuestionListBean;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for account calls. Each method returns an Observable of HttpResult. Paths that start
 * with "/" resolve from the host root, and relative ones such as "v4/account/smsCode" resolve
 * under the base URL path.
 */
public interface IAccountApi {
    /**
     * Sends the whole OauthLoginParam as a JSON body and yields a LoginResp on success.
     */
    @Headers("Content-Type: application/json")
    @POST("/account/oauth/login")
    Observable<HttpResult<LoginResp>> oauthLogin(@Body OauthLoginParam bean);

    /**
     * Same JSON-body encoding as oauthLogin, but with a BindPhoneParam; the Object payload means
     * callers only look at success or failure.
     */
    @Headers("Content-Type: application/json")
    @POST("/account/oauth/bindPhone")
    Observable<HttpResult<Object>> bindPhone(@Body BindPhoneParam bean);

    /**
     * Form-encoded POST whose only field, "result", carries the string the caller got from the
     * bind step.
     */
    @FormUrlEncoded
    @POST("/account/oauth/bindPhone/callback")
    Observable<HttpResult<Object>> bindPhoneUpload(@Field("result") String result);

    /**
     * 获取验证码
     *
     * @param phone       手机号
     * @param area        区号
     * @param scene       场景值
     * @param sliderType  滑块类型
     * @param sliderJson  滑块参数
     * @param inviteCoode 邀请码
     */
    @GET("v4/account/smsCode")
    Observable<HttpResult<Object>> smsCode(@Query("area") String area,
                                    @Query("phone") String phone,
                                    @Query("type") String scene,
                                    @Query("sliderType") String sliderType,
                                    @Query("sliderExtJson") String sliderJson,
                                    @Query("inviteCode") String inviteCoode);

    /**
     * A POST with no body: the value travels as the "userIdEcpt" query parameter.
     */
    @POST("v3/account/giveUpCancel")
    Observable<HttpResult<String>> giveUpCancel(@Query("userIdEcpt") String code);

    /**
     * The "UploadDI: true" header is attached to this request only; the five values go as form
     * fields.
     */
    @FormUrlEncoded
    @Headers({"UploadDI: true"})
    @POST("/v8/account/register")
    Observable<HttpResult<LoginResp>> phoneRegister(@Field("area") String area,
                                             @Field("phone") String phone,
                                             @Field("sMDeviceId") String smDeviceId,
                                             @Field("validateChannel") String validateChannel,
                                             @Field("inviteCode") String inviteCode);

    /**
     * The parameter named scene is sent as the "userIdEcpt" query value; CodeLoginActivity reaches
     * this through AccountApiHelper to get an appeal page URL.
     */
    @POST("v2/selfHelpAppeal/linkGet")
    Observable<HttpResult<ComplainUrlBean>> complainUrl(@Query("userIdEcpt") String scene,
                                                 @Query("area") String area,
                                                 @Query("phone") String phone,
                                                 @Query("failCode") String failCode);

    @GET("/west/world/codeIsValid")
    Observable<HttpResult<Object>> codeIsValid();

    @GET("/west/world/getInviteConfigModel")
    Observable<HttpResult<InviteCodeBean>> getInviteConfigModel();

    @GET("/increase/new/getTestSteps")
    Observable<HttpResult<QuestionListBean>> getTestQuestions();

    /**
     * The client id is sent in the "tk" header rather than in the query.
     */
    @GET("v3/account/logout")
    Observable<HttpResult<CommonBean>> logout(@Header("tk") String clientId);

}
