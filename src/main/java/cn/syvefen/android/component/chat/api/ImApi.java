/*
 * Declares the Retrofit endpoints for chat features. Each method maps to one HTTP path and returns
 * an RxJava Observable of HttpResult, which does nothing until someone subscribes. The ImApis
 * helpers create this service on different hosts (chat, USER, INCREASE, PAY), so each relative
 * path resolves against the base URL of the host the caller picked. Form-encoded POSTs send @Field
 * values as form fields, GETs send @Query values in the URL, and the complaint endpoints post a
 * JSON body.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.chat.bean.BuzzRobotBean;
import cn.syvefen.android.chat.bean.ChatIncreaseSettingBean;
import cn.syvefen.android.client.component.middle.platform.bean.AppraiseResult;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.client.component.middle.platform.bean.HotEmotion;
import cn.syvefen.android.client.component.middle.platform.bean.ShowGiftRedRemind;
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean;
import cn.syvefen.android.component.chat.bean.LimitGiftListInfo;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.bean.ThemeDayStatusBean;
import cn.syvefen.android.component.chat.bean.ThemeMatchNetDataBean;
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionDataBean;
import cn.syvefen.android.net.HttpResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description: Chat 的api
 */
public interface ImApi {

    /**
     * 获取聊天页背景分析结果
     *
     * @param imageUrl 聊天页背景图图片地址
     * @return
     */
    @FormUrlEncoded
    @POST("chat/backgroundUrl/identify")
    Observable<HttpResult<AppraiseResult>> chatBgAppraise(@Field("imageUrl") String imageUrl);

    /**
     * 聊天布局接口
     * @param sceneCodeList 场景码列表
     * @param userIdEcptList 对方的userIdEcpt
     * @return
     */
    @GET("furion/position/content")
    Observable<HttpResult<ArrayList<ChatSceneReachBean>>> getChatOnBoardingData(@Query("sceneCodeList") List<String> sceneCodeList, @Query("targetUserIdEcpt") String userIdEcptList);

    /**
     * 热门语音弹窗情分流
     * @param targetUserIdEcpt 对方的userIdEcpt
     * @return
     */
    @GET("increase/recurring/highQuality")
    Observable<HttpResult<ChatSceneReachBean>> getHighQualityUser(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 设置聊天开关
     */
    @GET("increase/setting/saveSwitchStatus")
    Observable<HttpResult<Object>> saveSwitchStatus(@Query("bizName") String bizName, @Query("status") String status);

    /**
     * Read side of saveSwitchStatus; it takes no parameters, and ImApis.loadChatSwitchStatus calls
     * it on the INCREASE host.
     */
    @GET("increase/setting/querySwitchStatus")
    Observable<HttpResult<ChatIncreaseSettingBean>> getChatQuerySwitchStatus();

    /**
     * 机器人对话回复
     */
    @FormUrlEncoded
    @POST("/buzz")
    Observable<HttpResult<BuzzRobotBean>> getBuzzRobotData(
            @Field("targetUserIdEcpt") String targetUserIdEcpt,
            @Field("triggerUserIdEcpt") String triggerUserIdEcpt,
            @Field("roundType") int roundType,
            @Field("round") int round,
            @Field("inputType") String inputType,
            @Field("msg") String msg,
            @Field("docId") String docId,
            @Field("source") String source
    );

    /**
     * source is an int sent as a query parameter alongside targetUserIdEcpt.
     */
    @GET("chat/gift/red_remind")
    Observable<HttpResult<ShowGiftRedRemind>> showGiftRedRemind(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("source") int source);

    /**
     * Takes no parameters and returns a plain list of strings.
     */
    @GET("chat/search/recommend")
    Observable<HttpResult<List<String>>> getRecommend();

    /**
     * ImApis.unpackGift issues this form POST on the PAY host with the order id and target state.
     */
    @FormUrlEncoded
    @POST("ralrito/giftPackage/updateState")
    Observable<HttpResult<Object>> unpackingGift(@Field("orderId") String orderId, @Field("state") int state);

    /**
     * Returns a list of DicePointSum; ImApis.loadDiceRoles calls it on the USER host.
     */
    @GET("dice/rules/random")
    Observable<HttpResult<List<DicePointSum>>> getDiceRole();

    /**
     * POST with no body or fields; ImApis.loadMeetUserInfo calls it on the chat host.
     */
    @POST("user/again/meet/info")
    Observable<HttpResult<MeetingDataBean>> getMeetUserInfo();

    /**
     * POST with no body and an untyped Object result, so callers learn only success or failure.
     */
    @POST("user/again/meet/miss")
    Observable<HttpResult<Object>> missAgainMeet();

    /**
     * targetUserId is a long here, unlike the String ids used by the other endpoints in this
     * interface.
     */
    @FormUrlEncoded
    @POST("user/again/meet/record")
    Observable<HttpResult<Object>> recordAgainMeet(@Field("targetUserId") long targetUserId, @Field("type") int type);

    /**
     * A GET with no parameters, unlike getThemeMatch below, which is a form POST that carries a
     * user id.
     */
    @GET("themeDay/queryStatus")
    Observable<HttpResult<ThemeDayStatusBean>> getThemeMatchStatus();

    /**
     * The Java parameter is named chatUid, but it is sent as the form field chatUidEcpt.
     */
    @FormUrlEncoded
    @POST("themeDay/openBox")
    Observable<HttpResult<ThemeMatchNetDataBean>> getThemeMatch(@Field("chatUidEcpt") String chatUid);

    /**
     * Takes no parameters and returns a list of HotEmotion.
     */
    @GET("expression/hot")
    Observable<HttpResult<List<HotEmotion>>> getHotEmotion();

    /**
     * The query key is targetUserIdEcpt even though the Java parameter is named userIdEcpt.
     */
    @GET("chat/question/list")
    Observable<HttpResult<TopicAnswerQuestionDataBean>> getTopicAnswerQuestion(@Query("targetUserIdEcpt") String userIdEcpt);


    /**
     * 获取送礼礼物列表
     * @param targetUserIdEcpt
     * @return
     */
    @GET("chat/limit/gift")
    Observable<HttpResult<LimitGiftListInfo>> getGiftsList(@Query("targetUserIdEcpt") String targetUserIdEcpt);


    /**
     * Same query and result type as getGiftsList, but on the v2 path; ImApis.loadV2GiftsList calls
     * this one.
     */
    @GET("v2/chat/limit/gift")
    Observable<HttpResult<LimitGiftListInfo>> getV2GiftsList(@Query("targetUserIdEcpt") String targetUserIdEcpt);


    /**
     * The headers declare JSON, so the map goes out as a JSON object body through the converter
     * the Retrofit instance is built with.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("complaints/new")
    Observable<HttpResult<Object>> reportChatMsg(@Body Map<String, String> params);

    /**
     * Same headers and map body as reportChatMsg, posted to the v2 path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("complaints/new/v2")
    Observable<HttpResult<Object>> reportChatMsgV2(@Body Map<String, String> params);
}
