/*
 * Declares user-related HTTP endpoints as Retrofit service methods, so Retrofit builds the
 * implementation from the annotations alone. These cover profile, search, sensitive words, follow
 * and unfollow, and related lookups. Each method returns an RxJava Flowable that emits an
 * HttpResult wrapping the typed payload, and the request runs when the Flowable is subscribed, not
 * when the method is called. GET methods put their arguments in the URL query string, while
 * form-url-encoded methods send theirs as form fields in the request body.
 */
package cn.syvefen.android.user;

import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.user.api.bean.CallBackH5Bean;
import cn.syvefen.android.user.api.bean.CheckBackFlowBean;
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.user.api.bean.SearchUserResult;
import cn.syvefen.android.user.api.bean.SensitiveWord;
import cn.syvefen.android.user.api.bean.UserCredit;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.api.bean.WindowNotice;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.user.bean.User;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IUserApi {

    /**
     * 获取用户详细信息
     * @param userIdEcpt 加密id
     * @return HttpResult
     */
    @GET("v2/user/info")
    Flowable<HttpResult<User>> getUserInfo(@Query("userIdEcpt") String userIdEcpt);

    /**
     * 获取用户搜索结果
     * @param type 搜索类型
     * @param keyWord 关键字
     * @param pageIndex 分页查询，当前页
     * @param pageSize 分页查询，页容量
     * @return HttpResult
     */
    @GET("users/search")
    Flowable<HttpResult<SearchUserResult>> getUserSearch(
            @Query("type") String type,
            @Query("keyWord") String keyWord,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * Hits the same search path as the four-argument overload, but lets the caller choose the
     * query keys: each map entry becomes one query parameter.
     */
    @GET("users/search")
    Flowable<HttpResult<SearchUserResult>> getUserSearch(
            @QueryMap Map<String, Object> params
    );

    /**
     * 获取ring对应敏感词库
     */
    @GET("user/chat/sensitiveEncrypt")
    Flowable<HttpResult<Object>> getSensitive();
    /**
     * Versioned form of the sensitive-word request. It sends a wordVersion query parameter and
     * parses the payload into SensitiveWord rather than a raw Object.
     */
    @GET("user/chat/sensitiveEncryptV2")
    Flowable<HttpResult<SensitiveWord>> getSensitiveV2(@Query("wordVersion") String wordVersion);

    /**
     * The SVG text travels as a form field in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("avatar/composite")
    Flowable<HttpResult<String>> avatarComposite(@Field("avatarSvg") String avatarSvg);

    /**
     * 获取对方用户的App版本
     */
    @GET("user/getTargetAppVersion")
    Flowable<HttpResult<UserAppVersion>> getTargetAppVersion(@Query("userIdEcpt") String userIdEcpt);

    /**
     * Each map entry becomes one form field of the PUT body. Retrofit only accepts a field map on
     * a form-url-encoded method.
     */
    @FormUrlEncoded
    @PUT("v3/update/user/info")
    Flowable<HttpResult<UpdateResponse>> updateUserInfo(@FieldMap Map<String, String> map);

    /**
     * 获取弹窗提醒
     */
    @GET("robot/callmatch/window_notice")
    Flowable<HttpResult<WindowNotice>> windowNotice();

    @GET("recall/v2/getRecallH5")
    Flowable<HttpResult<CallBackH5Bean>> getRecallH5(@Query("nativeOrH5") int nativeOrH5);

    /**
     * 获取用户的信用分
     */
    @GET("/user/credit/getCreditInfo")
    Flowable<HttpResult<UserCredit>> getUserCreditInfo(@Query("userIdEcpt") String userIdEcpt);

    /**
     * 检查回流用户
     */
    @GET("return/user/check")
    Flowable<HttpResult<CheckBackFlowBean>> checkUserBackFlow();

    /**
     * 获取我的关注用户列表
     */
    @GET("user/follow/getList")
    Flowable<HttpResult<UserFollowBean>> getFollowUserLists(@QueryMap Map<String, Object> params);

    /**
     * The type argument fills the {type} path segment, so one declaration serves several follow
     * lists. The remaining query keys come from the map.
     */
    @GET("follow/users/{type}")
    Flowable<HttpResult<List<User>>> getFollowUserList(@Path("type") String type, @QueryMap Map<String, Object> params);

    /**
     * The target user is identified only by its encrypted id, sent as a form field. The unfollow
     * call below uses the same form.
     */
    @FormUrlEncoded
    @POST("v2/follow/users")
    Flowable<HttpResult<Object>> followUser(@Field("userIdEcpt") String userIdEcpt);

    /**
     * Posts to the same path as followUser. The only difference is the extra sourceType form
     * field.
     */
    @FormUrlEncoded
    @POST("v2/follow/users")
    Flowable<HttpResult<Object>> followUserForParty(@Field("userIdEcpt") String userIdEcpt, @Field("sourceType") int sourceType);

    @FormUrlEncoded
    @POST("v2/cancel/follow/users")
    Flowable<HttpResult<Object>> unFollowUser(@Field("userIdEcpt") String userIdEcpt);

    /**
     * 批量关注用户
     *
     * @param values 要关注的用户
     */
    @FormUrlEncoded
    @POST("follow/user/batch")
    Flowable<HttpResult<Object>> batchUserFollow(@Field("users") String values);

    @GET("loveBell/getInfoInChat")
    Flowable<HttpResult<TargetChatInfo>> getInfoInChat(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 个性化商品使用接口
     *
     * @param useState 使用状态
     */
    @FormUrlEncoded
    @POST("personalizeMall/changeUseState")
    Flowable<HttpResult<PersonalizeShopStateBean>> personalizeShopChangeUseState(@Field("id") String id, @Field("commodityIdentity") String commodityIdentity, @Field("useState") int useState);

    /**
     * A POST without the form-url-encoded marker, so both arguments go in the URL query string
     * rather than in a form body.
     */
    @POST("cuteface/useGiftAvatar")
    Flowable<HttpResult<Object>> useGiftAvatar(@Query("giftId") String giftId, @Query("avatarName") String avatarName);

}
