/*
 * Retrofit service for account and device endpoints: login by one-key, code or password,
 * registration, SMS and email codes, token fetch and refresh, password reset, profile save, device
 * activation, and account cancellation and appeal. Each method returns a cold RxJava Observable of
 * HttpResult, so a request is only sent when it is subscribed to. Paths are relative to the base
 * URL of the Retrofit instance that creates the service. @FormUrlEncoded methods send their @Field
 * values as a form body, while @Query values are appended to the URL.
 */
package cn.syvefen.android.square;

import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.UnregisterInfo;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Package-private, so only code in this package can create the service. oneKeylogin and loginByPwd
 * both post to v7/account/login and differ only in their form fields (validateChannel versus
 * password). loginByCode, loginByPwd and register also send the static header "UploadDI: true".
 * For updateUserInfoV2, every map entry becomes a form field, and Retrofit rejects a null key or
 * value there with an exception. getComplainUrl is a POST that carries all of its values in the
 * query string and has no form body. affirmCancel and withdrawCancel post with no parameters at
 * all.
 */
interface IAccountApi {

    /**
     * 一键登录
     * @param area 手机区号
     * @param phone 手机号
     * @param sMDeviceId 设备信息
     */
    @FormUrlEncoded
    @POST("v7/account/login")
    Observable<HttpResult<LoginResp>> oneKeylogin(@Field("area") String area,
                                           @Field("phone") String phone,
                                           @Field("sMDeviceId") String sMDeviceId,
                                           @Field("validateChannel") String validateChannel);

    /**
     * 根据第三方token获取手机号
     * @param accessToken 第三方token
     */
    @GET("v2/get/mobile")
    Observable<HttpResult<String>> getMobile(@Query("accessToken") String accessToken);

    /**
     * 获取最新的token接口
     */
    @GET("v3/account/token")
    Observable<HttpResult<String>> getToken();

    /**
     * 注销接口
     * v3/account/logout
     */
    @GET("v3/account/logout")
    Observable<HttpResult<Object>> logout();

    /**
     * 刷新token
     */
    @GET("v3/account/refurbishToken")
    Observable<HttpResult<Object>> refurbishToken();

    /**
     * 获取青少年模式配置
     */
    @GET("teenager/config")
    Observable<HttpResult<FuncSetting>> getTeenagerConfig();


    /**
     * 发送短信验证码
     *
     * @param area     区域码
     * @param phone    手机账号
     */
    @GET("v4/account/smsCode")
    Observable<HttpResult<Object>> smsCode(@Query("area") String area,
                                    @Query("phone") String phone,
                                    @Query("type") String type,
                                    @Query("sliderExtJson") String sliderExtJson,
                                    @Query("sliderType") String sliderType,
                                    @Query("inviteCode") String inviteCode);

    /**
     * 验证码登录
     */
    @Headers({"UploadDI: true"})
    @FormUrlEncoded
    @POST("v7/account/codeLogin")
    Observable<HttpResult<LoginResp>> loginByCode(@Field("area") String area,
                                           @Field("phone") String phone,
                                           @Field("code") String code,
                                           @Field("sMDeviceId") String sMDeviceId,
                                           @Field("validateChannel") String validateChannel);


    /**
     * 密码登录
     */
    @Headers({"UploadDI: true"})
    @FormUrlEncoded
    @POST("v7/account/login")
    Observable<HttpResult<LoginResp>> loginByPwd(@Field("area") String area,
                                          @Field("phone") String phone,
                                          @Field("password") String password,
                                          @Field("sMDeviceId") String sMDeviceId);

    /**
     * 注册
     */
    @Headers({"UploadDI: true"})
    @FormUrlEncoded
    @POST("v7/account/register")
    Observable<HttpResult<LoginResp>> register(@Field("area") String area,
                                        @Field("phone") String phone,
                                        @Field("password") String password,
                                        @Field("sMDeviceId") String sMDeviceId,
                                        @Field("validateChannel") String validateChannel);

    /**
     * 查询手机号是否已注册
     */
    @GET("v2/account/phoneRegistered")
    Observable<HttpResult<Map<String, Object>>> isRegistered(@Query("area") String area,
                                                      @Query("phone") String phone);

    /**
     * 重置密码设置新密码
     */
    @FormUrlEncoded
    @POST("v4/account/password")
    Observable<HttpResult<Boolean>> updatePassword(@Field("area") String area,
                                            @Field("phone") String phone,
                                            @Field("newPassword") String newPassword);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("v4/account/validateCode")
    Observable<HttpResult<Boolean>> validateCode(
            @Field("area") String area,
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("type") String type);

    /**
     * 保存资料
     */
    @POST("v6/user/register")
    @FormUrlEncoded
    Observable<HttpResult<UpdateResponse>> updateUserInfoV2(@FieldMap Map<String, String> params);


    /**
     * Posts the session id as the sessionId form field and returns the server's Boolean result;
     * the parameter's own name does not affect the field name, which comes only from the
     * annotation.
     */
    @FormUrlEncoded
    @POST("v3/account/validateAliCode")
    Observable<HttpResult<Boolean>> validateAliCode(@Field("sessionId") String sessiondId);

    /**
     * 校验邀请码
     */
    @FormUrlEncoded
    @POST("validate/invite-code")
    Observable<HttpResult<Object>> validateInviteCode(@Field("code") String code);

    /**
     * 发送邮箱验证码
     *
     * @param mailAddress 邮箱地址
     */
    @GET("account/mailCode")
    Observable<HttpResult<Object>> smsEmailCode(@Query("mailAddress") String mailAddress);

    /**
     * 校验邮箱验证码
     *
     * @param mailAddress 邮箱
     */
    @FormUrlEncoded
    @POST("account/mailCode/validate")
    Observable<HttpResult<Boolean>> validateEmailCode(@Field("mailAddress") String mailAddress,
                                               @Field("code") String code);


    /**
     * 激活接口
     */
    @FormUrlEncoded
    @POST("device/activate")
    Observable<HttpResult<Boolean>> activate(@Field("deviceId") String deviceId,
                                      @Field("os") String os,
                                      @Field("tdId") String tdId,
                                      @Field("androidId") String androidId,
                                      @Field("macAdds") String macAdds,
                                      @Field("ua") String ua,
                                      @Field("afId") String afId,
                                      @Field("smdid") String smdId);

    /**
     * 上报设备信息
     */
    @FormUrlEncoded
    @POST("device/deviceInfo")
    Observable<HttpResult<Boolean>> deviceInfo(@Field("newDeviceId") String newDeviceId);

    /**
     * 上报设备imei
     *
     * @param tdIdNew 设备id
     */
    @FormUrlEncoded
    @POST("device/imei")
    Observable<HttpResult<Boolean>> activateIMEI(@Field("deviceId") String deviceId,
                                          @Field("imei") String imei,
                                          @Field("status") int status,
                                          @Field("tdId") String tdId,
                                          @Field("tdIdNew") String tdIdNew,
                                          @Field("afId") String afId);

    /**
     * GET with no parameters, so any user context must come from headers added outside this
     * interface; the result is a Boolean inside HttpResult.
     */
    @GET("validate/user/one/login")
    Observable<HttpResult<Boolean>> validateUserNew();

    /**
     * 确认注销
     */
    @POST("v4/account/affirmCancel")
    Observable<HttpResult<UnregisterInfo>> affirmCancel();

    /**
     * 取消注销
     */
    @POST("v3/account/withdrawCancel")
    Observable<HttpResult<Boolean>> withdrawCancel();

    /**
     * 手机自助申诉工单链接
     */
    @POST("v2/selfHelpAppeal/linkGet")
    Observable<HttpResult<ComplainUrlBean>> getComplainUrl(
            @Query("area") String area, @Query("phone") String phone, @Query("failCode") String failCode);
}
