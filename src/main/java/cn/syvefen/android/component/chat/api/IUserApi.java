/*
 * Declares user-side chat endpoints as a Retrofit service tagged with the api-user domain key. All
 * methods except getAddressBookInfo return Observables, which send their request on subscription.
 * getAddressBookInfo returns a Call that must be run explicitly.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.bean.ChatEntranceConfig;
import cn.syvefen.android.component.chat.bean.FollowDataBean;
import cn.syvefen.android.component.chat.bean.FollowListBean;
import cn.syvefen.android.component.chat.bean.MPSettingBean;
import cn.syvefen.android.component.home.voiceintro.bean.VoiceHitRequest;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.user.api.bean.UserFollowBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@Host(domainKey = "api-user")
public interface IUserApi {

    /**
     * The path has no leading slash, so it resolves under the base URL's path.
     * IChatUserApi.getMpUser has a leading slash and reads a ChatUser instead of ImUserBean.
     */
    @GET("chat/mp/getUserInfo")
    io.reactivex.Observable<HttpResult<ImUserBean>> getChatSoulMpNewsUserInfo(@Query("userIdEcpt") String userIdEcpt);

    @GET("/chat/entrance/first")
    io.reactivex.Observable<HttpResult<ChatEntranceConfig>> getEntranceConfigInfo(@Query("officialVersion") String entranceVersion);

    @GET("/official/entrance/info")
    io.reactivex.Observable<HttpResult<OfficialEntranceInfo>> getOfficialEntranceInfo();

    @GET("users/getSpConcernInfo")
    io.reactivex.Observable<HttpResult<FollowListBean>> getSpConcernInfo();

    @GET("chat/synchronize/userList")
    io.reactivex.Observable<HttpResult<List<ChatUser>>> conversationChatHistoryList();

    @POST("/chat/ignore/haowu")
    io.reactivex.Observable<HttpResult<Boolean>> ignoreGift(@Query("userIdEcpt") String userIdEcpt);

    /**
     * 声音碰一下
     *
     * @param request 请求体
     */
    @Headers("Content-Type: application/json")
    @POST("user/voice/hit")
    io.reactivex.Observable<HttpResult<Object>> sendVoiceHit(@Body VoiceHitRequest request);

    @GET("user/remarks/getList")
    io.reactivex.Observable<HttpResult<UserFollowBean>> getRemarkListInfo(@Query("pageCursor") String pageCursor, @Query("pageSize") int pageSize);

    /**
     * Each map entry becomes one query pair built from the value's toString. A null key or value
     * makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @GET("user/follow/getList")
    io.reactivex.Observable<HttpResult<UserFollowBean>> getFollowUserLists(@QueryMap Map<String, Object> map);

    /**
     * Returns a Call, so nothing is sent until execute or enqueue is called. Every argument except
     * pageCursor is primitive, and pageCursor is dropped when null.
     */
    @GET("users/getAddressBookInfo")
    Call<HttpResult<FollowDataBean>> getAddressBookInfo(@Query("pageCursor") String pageCursor,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("queryMetric") boolean queryMetric,
                                                        @Query("type") int type);

    /**
     * 触发mp 初始消息
     *
     * @param enterType  触发类型
     * @param targetUser mp 的ecpt
     */
    @FormUrlEncoded
    @POST("/chat/mp/trigger")
    io.reactivex.Observable<HttpResult<Object>> triggerMpInitMessage(@Field("type") String enterType, @Field("accountIdEcpt") String targetUser);

    @GET("/chat/mp/getSetting")
    io.reactivex.Observable<HttpResult<MPSettingBean>> getMPSetting(@Query("targetUserIdEcpt") String targetIdEcpt);

    /**
     * hideMsg is a boxed Boolean: null leaves it out of the URL, and otherwise it is sent as true
     * or false.
     */
    @GET("/chat/mp/updateHideMsg")
    io.reactivex.Observable<HttpResult<String>> updateHideMsg(@Query("targetUserIdEcpt") String targetIdEcpt, @Query("hideMsg") Boolean hideMsg);
}
