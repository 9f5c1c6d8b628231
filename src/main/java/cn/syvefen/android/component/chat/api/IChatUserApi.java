/*
 * Declares chat-screen HTTP endpoints as a Retrofit service, one annotated method per request,
 * with every answer wrapped in HttpResult. Every method returns an RxJava Observable, which sends
 * its request when subscribed, except getUserIntimacy, which returns a Call that the caller must
 * execute or enqueue. Each method's annotations decide whether parameters travel as URL query
 * values, form-encoded fields or a converter-serialized body. The interface holds no state and
 * needs no call order. Paths with a leading slash resolve from the host root, and the rest resolve
 * from the base URL's path.
 */
package cn.syvefen.android.component.chat.api;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowBean;
import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.component.chat.bean.AssociateDataBean;
import cn.syvefen.android.component.chat.bean.AssociateVersionBean;
import cn.syvefen.android.component.chat.bean.ChatBatchBean;
import cn.syvefen.android.component.chat.bean.ChatBubbleBean;
import cn.syvefen.android.component.chat.bean.ChatLimitTimeInfo;
import cn.syvefen.android.component.chat.bean.ChatSimpleConfigData;
import cn.syvefen.android.component.chat.bean.ChatSpamBean;
import cn.syvefen.android.component.chat.bean.ChatUserCardContent;
import cn.syvefen.android.component.chat.bean.CloseSpeedBean;
import cn.syvefen.android.component.chat.bean.EmojiDataSetBean;
import cn.syvefen.android.component.chat.bean.ExternalLinkOpenModel;
import cn.syvefen.android.component.chat.bean.LoveBellInfoBean;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.MaskQuestionInfo;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.MpPoolBean;
import cn.syvefen.android.component.chat.bean.PrivilegeExpireDataBean;
import cn.syvefen.android.component.chat.bean.RelieveCardBean;
import cn.syvefen.android.component.chat.bean.SearchEmojiDataBean;
import cn.syvefen.android.component.chat.bean.ShiningTextBean;
import cn.syvefen.android.component.chat.bean.SocialGraceScoreBean;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.bean.UserVisibleClearTimeBean;
import cn.syvefen.android.component.home.api.user.user.bean.IntimacyRule;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.user.api.bean.MpUserFollowBean;

import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;

import java.util.ArrayList;
import java.util.HashMap;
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

public interface IChatUserApi {
    /**
     * 对方是否可以解除封禁
     * @param targetUid 对方用户id
     */
    @GET("chat/canBeUnban")
    io.reactivex.Observable<HttpResult<Boolean>> canBeUnBan(@Query("targetUid") String targetUid);

    /**
     * Takes no arguments, so the request is the bare path and the whole answer is read into
     * UserVisibleClearTimeBean.
     */
    @GET("user/visible/reset/time")
    io.reactivex.Observable<HttpResult<UserVisibleClearTimeBean>> getUserVisibleClearTime();

    /**
     * Sends both values in the query string, e.g. targetUid=123&functionCode=abc. The Object
     * payload type means callers can rely only on the HttpResult wrapper.
     */
    @GET("user/delete/function")
    io.reactivex.Observable<HttpResult<Object>> unFriendly(@Query("targetUid") String targetUid, @Query("functionCode") String functionCode);

    @FormUrlEncoded
    @POST("v2/user/remark")
    io.reactivex.Observable<HttpResult<Object>> updateRemark(@Field("userIdEcpt") String userIdEcpt, @Field("alias") String alias);

    /**
     * 关闭速配
     * @param userIdEcpt 对方用户ecpt
     */
    @GET("user/soulmate/close")
    io.reactivex.Observable<HttpResult<CloseSpeedBean>> closeSpeedState(@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * 联想词推荐
     */
    @GET("/buzz/suggest")
    io.reactivex.Observable<HttpResult<AssociateDataBean>> searchBuzz(@Query("sessionId") String sessionId, @Query("targetUid") String targetUid, @Query("msgContent") String msgContent);

    /**
     * 搜索表情
     * */
    @GET("chat/emoji/recommend")
    io.reactivex.Observable<HttpResult<SearchEmojiDataBean>> searchEmoji(@Query("query") String query, @Query("searchCursor") String searchCursor);

    /**
     * The leading slash resolves this path from the host root, so a base URL such as host/api/
     * gives host/increase/buzz/whiteInfo and drops the api segment.
     */
    @GET("/increase/buzz/whiteInfo")
    io.reactivex.Observable<HttpResult<AssociateVersionBean>> getBuzzVersion();
    /**
     * 聊天设置状态
     * @param userIdEcpt 对方用户ecpt
     */
    @GET("chat/setting")
    io.reactivex.Observable<HttpResult<SettingState>> getSetState(@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * 上报进入聊天的来源
     * @param userIdEcpt 对方用户ecpt
     */
    @POST("/chat/enter")
    io.reactivex.Observable<HttpResult<Boolean>> uploadSource(@Query("targetUserIdEcpt") String userIdEcpt, @Query("source") String source);

    //聊天限制信息
    @GET("chat/limitInfo")
    io.reactivex.Observable<HttpResult<ChatLimitModel>> getLimitInfo(@Query("targetUserIdEcpt") String targetIdEcpt, @Query("source") String source);

    //聊天限制信息（带帖子id）
    @GET("chat/limitInfo")
    io.reactivex.Observable<HttpResult<ChatLimitModel>> getLimitInfo(@Query("targetUserIdEcpt") String targetIdEcpt, @Query("source") String source, @Query("postId") Long postId);

    /**
     * Takes the same targetUserIdEcpt as getLimitInfo but uses a different path, which the leading
     * slash also roots at the host.
     */
    @GET("/chat/limitTime/info")
    io.reactivex.Observable<HttpResult<ChatLimitTimeInfo>> getLimitTimeInfo(@Query("targetUserIdEcpt") String targetIdEcpt);

    //聊天记录用户列表
    @GET("chat/history/userList")
    io.reactivex.Observable<HttpResult<List<BackupUser>>> getBackupList();

    //聊天记录用户设置
    @FormUrlEncoded
    @POST("chat/history/setting")
    io.reactivex.Observable<HttpResult<Object>> setBackupUserState(@Field("targetUserIdEcpt") String targetUserIdEcpt, @Field("cancelTargetUserIdEcpt") String cancelTargetUserIdEcpt);

    //检查骚扰状态
    @GET("chat/spam/check")
    io.reactivex.Observable<HttpResult<ChatSpamBean>> checkChatSpam(@Query("targetUserIdEcpt")String targetUserIdEcpt);

    //获取白名单数据
    @GET("/chat/config/whiteList")
    io.reactivex.Observable<HttpResult<EmojiDataSetBean>> getWhiteListData(@Query("page")String page);

    //判断用户点击的链接
    @FormUrlEncoded
    @POST("chat/soul/link/r/content")
    io.reactivex.Observable<HttpResult<ExternalLinkOpenModel>> checkClickLink(@Field("externalLink")String externalLink);

    //查询亲密度信息
    @GET("user/intimacyinfo")
    Call<HttpResult<UserIntimacy>> getUserIntimacy(@Query("targetUserIdEcpt") String userIdEcpt);

    //更新机器人匹配状态
    @FormUrlEncoded
    @POST("me/isMatch")
    io.reactivex.Observable<HttpResult<Object>> robotMatch(@Field("isMatch")int isMatch);

    //上报蒙面匹配话题事件
    @FormUrlEncoded
    @POST("chat/maskMatch/reportTopicEvent")
    io.reactivex.Observable<HttpResult<Object>> reportTopicEvent(@Field("targetUserIdEcpt")@NonNull String targetUserIdEcpt, @Field("docId") @NonNull String docId);

    /**
     * Posts only the target ecpt as a form field. The answer is untyped, so callers check only the
     * HttpResult wrapper.
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/reportOpenState")
    io.reactivex.Observable<HttpResult<Object>> reportState(@Field("targetUserIdEcpt")String targetUserIdEcpt);

    //查询房间状态
    @GET("chat/maskMatch/queryRoomState")
    io.reactivex.Observable<HttpResult<MaskChatRoomState>> queryRoomState();

    /**
     * Paged fetch: current is a cursor string, size is an int page size and rec is a boolean sent
     * as the text true or false, e.g. current=0&size=20&rec=true.
     */
    @GET("chat/mp/follow/list")
    io.reactivex.Observable<HttpResult<MpUserFollowBean>> getMpFollowList(@Query("current") String current, @Query("size") int size, @Query("rec") boolean rec);

    /**
     * Although this changes a status, it is a GET, so targetUserIdEcpt and the int status both go
     * in the query string and no body is sent.
     */
    @GET("chat/mp/updateFollowStatus")
    io.reactivex.Observable<HttpResult<Object>> updateMpFollowStatus(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("status") int status);

    //获取mp用户信息
    @GET("/chat/mp/getUserInfo")
    io.reactivex.Observable<HttpResult<ChatUser>> getMpUser(@Query("userIdEcpt") String targetUserIdEcpt);

    /**
     * 获取白名单数据版本
     */
    @GET("/chat/config/whiteVersion")
    io.reactivex.Observable<HttpResult<String>> getDataVersion();

    /**
     * The payload is a boxed Integer, which can be null, so unboxing it without a check can throw
     * NullPointerException.
     */
    @GET("chat/mp/getFollowInfo")
    io.reactivex.Observable<HttpResult<Integer>> getMpFollowInfo(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * Retrofit expands the array into one repeated query pair per element, e.g. {"a","b"} gives
     * userIds=a&userIds=b. An empty array adds no pair at all.
     */
    @GET("/users/info")
    io.reactivex.Observable<HttpResult<List<ChatUser>>> getUserList(@Query("userIds") String[] userIds);

    /**
     * 关闭蒙面匹配房间
     * @param targetUserIdEcpt 对方用户ecpt
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/roomClose")
    io.reactivex.Observable<HttpResult<Object>> roomClose(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 调用/chat/interact/create
     *
     * @param triggerUserIdEcpt 触发用户的ecpt
     */
    @FormUrlEncoded
    @POST("/chat/interact/create")
    io.reactivex.Observable<HttpResult<Object>> relieveChatInteract(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                     @Field("triggerUserIdEcpt") String triggerUserIdEcpt,
                                                     @Field("msgType") String msgType,
                                                     @Field("msgBodyStr") String msgBodyStr);

    /**
     * 获取mp聊天关系卡
     *
     * @param userIdEcpt 对方用户ecpt
     */
    @GET("chat/mp/getChatCard")
    io.reactivex.Observable<HttpResult<ChatUserCardContent>> getSoulMpNewsChatCard(@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * 聊天关系卡
     *
     * @param userIdEcpt     对方用户ecpt
     * @param chatSourceType 聊天来源类型
     */
    @GET("user/matchRelation/getChatCard")
    io.reactivex.Observable<HttpResult<ChatUserCardContent>> getChatCard(@Query("targetUserIdEcpt") String userIdEcpt,
                                                          @Query("chatSourceType") String chatSourceType);

    //亲密度规则查询
    @GET("user/intimacyinfo/chatCount")
    io.reactivex.Observable<HttpResult<IntimacyRule>> getIntimacyRule();

    /**
     * Parameter-free GET whose whole answer is mapped into BackFlowBean.
     */
    @GET("return/user/welcome")
    io.reactivex.Observable<HttpResult<BackFlowBean>> getBackFlowData();

    /**
     * 清除聊天背景
     */
    @GET("v3/user/bgImg/clean")
    io.reactivex.Observable<HttpResult<WishesInfoBean>> cleanBackground(@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body. getUserInfoExt
     * further down returns the same String-keyed map type but posts a userIdEcpts form field.
     */
    @POST("user/info/extBySessionId")
    io.reactivex.Observable<HttpResult<Map<String, UserExtInfoBean>>> getUserInfoExtBySession();

    /**
     * 获取聊天气泡资源列表接口
     */

    @GET("chat/config/commodityList")
    io.reactivex.Observable<HttpResult<List<ChatBubbleBean>>> getChatBubble(@Query("firstCategory") String firstCategory);

    /**
     * 获取抖动文字
     */

    @GET("chat/config/trembling")
    io.reactivex.Observable<HttpResult<ShiningTextBean>> getShiningTextData(@Query("version") String version);

    /**
     * 发送礼物推送
     * @param gender 性别
     */
    @GET("increase/push/sendGift")
    io.reactivex.Observable<HttpResult<Object>> sendGift(@Query("gender") int gender);

    /**
     * version travels as a query string, and the answer is read into MpPoolBean.
     */
    @GET("chat/mp/pool")
    io.reactivex.Observable<HttpResult<MpPoolBean>> getMpBindUserbean(@Query("version") String version);

    /**
     * The map is serialized by whatever converter the Retrofit instance was built with. Unlike
     * getSimpleModelList, no Content-Type header is set here, so that converter's default applies.
     */
    @POST("chat/behavior/batch")
    io.reactivex.Observable<HttpResult<ChatBatchBean>> getUserBatchData(@Body Map<String, Object> params);

    /**
     * The target is passed under the query name targetUserId rather than targetUserIdEcpt, and the
     * answer is a plain string.
     */
    @GET("chat/mp/version")
    io.reactivex.Observable<HttpResult<String>> getMpVersion(@Query("targetUserId") String targetUserId);


    /**
     * 选择观察，跟他聊聊
     *
     * @param targetId 互关人ecpt
     * @param type     操作类型
     */
    @FormUrlEncoded
    @POST("user/soulmate")
    io.reactivex.Observable<HttpResult<Object>> soulmateAgree(@Field("targetId") String targetId,
                                               @Field("type") int type);


    /**
     * 上报蒙面匹配进入来源
     * @param targetUserIdEcpt 对方用户ecpt
     */
    @FormUrlEncoded
    @POST("chat/source/report")
    io.reactivex.Observable<HttpResult<Object>> uploadMaskedMatchSource(@Field("targetUserIdEcpt")@NonNull String targetUserIdEcpt,
                                                       @Field("source")@NonNull String source);


    /**
     * 查询活动结果
     *
     * @param targetUserIdEcpt 对方用户id
     */
    @GET("chat/biz/disney/ticket")
    io.reactivex.Observable<HttpResult<Boolean>> getCampaignResult(@Query("targetUserId") String targetUserIdEcpt);


    /**
     * Posts only targetUserIdEcpt. starGame below posts the same field to a sibling maskMatch path
     * but returns an Integer.
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/confirmStartGame")
    io.reactivex.Observable<HttpResult<Object>> confirmStarGame(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * The payload is a boxed Integer, which may be null, so check it before unboxing.
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/startGame")
    io.reactivex.Observable<HttpResult<Integer>> starGame(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * The Java parameter scene is sent under the query name source.
     */
    @GET("miracle/house/user/card")
    io.reactivex.Observable<HttpResult<RelieveCardBean>> getRelieveCard(@Query("targetUserIdEcpt") String userIdEcpt, @Query("source") String scene);

    /**
     * Uses the same /chat/interact/create path and the same four form fields as
     * relieveChatInteract. Only the declared result differs, Boolean here versus Object there, so
     * choose the method by how the answer will be read.
     */
    @FormUrlEncoded
    @POST("/chat/interact/create")
    io.reactivex.Observable<HttpResult<Boolean>> likeInteract(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                               @Field("triggerUserIdEcpt") String triggerUserIdEcpt,
                                               @Field("msgType") String msgType,
                                               @Field("msgBodyStr") String msgBodyStr);

    /**
     * Sends the target under two query names, targetUserId and targetUserIdEcpt. Passing null for
     * either one leaves it out of the URL.
     */
    @GET("chat/fateCard/popup")
    io.reactivex.Observable<HttpResult<LoveBellInfoBean>> getFateCardInfo(@Query("targetUserId") String userId,@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * 检查特权到期提醒
     */
    @GET("chat/check/privilegeExpireRemind")
    io.reactivex.Observable<HttpResult<PrivilegeExpireDataBean>> checkPrivilegeExpireRemind();

    @FormUrlEncoded
    @POST("chat/limit/femaleConfirmFriendly")
    io.reactivex.Observable<HttpResult<Boolean>> femaleConfirmFriendly(@Field("targetUserIdEcpt") @NonNull String  userIdEcpt);

    /**
     * The answer is a map from String keys to Integer values, typed as a concrete HashMap that the
     * converter has to produce.
     */
    @GET("chat/config/rounds")
    io.reactivex.Observable<HttpResult<HashMap<String, Integer>>> checkConfigRounds();

    /**
     * Like checkClickLink, this posts the externalLink form field, but it uses the s/content path
     * and returns WebLinkModel instead of ExternalLinkOpenModel.
     */
    @FormUrlEncoded
    @POST("chat/soul/link/s/content")
    io.reactivex.Observable<HttpResult<WebLinkModel>> recognizeLink(@Field("externalLink") String externalLink);


    /**
     * Yields plain strings. queryRecBistroTopicListV2 below takes the same argument but returns
     * MaskQuestionInfo objects.
     */
    @GET("chat/maskmatch/queryRecBistroTopicList")
    io.reactivex.Observable<HttpResult<List<String>>> queryRecBistroTopicList(@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * Typed as ArrayList rather than List, so the converter must build that concrete class.
     */
    @GET("chat/maskmatch/queryRecBistroTopicListV2")
    io.reactivex.Observable<HttpResult<ArrayList<MaskQuestionInfo>>> queryRecBistroTopicListV2(@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * Keyed by matchId rather than a user ecpt. It reads the same MaskChatRoomState type as
     * queryRoomState, which sends no arguments.
     */
    @GET("chat/maskMatch/queryHasOpenAndRoomState")
    io.reactivex.Observable<HttpResult<MaskChatRoomState>> queryHasOpenAndRoomState(@Query("matchId") String matchId);

    /**
     * topicType and playId are primitives, so they are always sent. The two String arguments are
     * omitted from the URL when null.
     */
    @GET("chat/maskmatch/queryPlayTypeInfo")
    io.reactivex.Observable<HttpResult<MaskTopicDataBean>> getTopicGameResByTopicType(@Query("targetUserIdEcpt") String userIdEcpt,
                                                                       @Query("topicType") int topicType,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Query("playId") long playId);


    /**
     * The explicit JSON headers declare the body and the expected answer as JSON. The converter
     * serializes the Boolean map, e.g. {"a": true}, as a JSON object body.
     */
    @POST("chat/config/simple")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    io.reactivex.Observable<HttpResult<ChatSimpleConfigData>> getSimpleModelList(@Body Map<String, Boolean> params);

    /**
     * 批量获取用户扩展信息
     * @param userIdEcpts 用户ecpt列表
     */
    @FormUrlEncoded
    @POST("/chat/extUserInfoList")
    io.reactivex.Observable<HttpResult<Map<String,UserExtInfoBean>>> getUserInfoExt(@Field("userIdEcpts")String userIdEcpts);

    /**
     * 查询社交分
     * @param targetUserIdEcpt 对方用户ecpt
     */
    @GET("/chat/limit/socialGraceScore")
    io.reactivex.Observable<HttpResult<SocialGraceScoreBean>> querySocialGraceScore(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 查询关注关系
     * @param targetUserIdEcpt 对方用户ecpt
     */
    @GET("/follow/user/detail")
    io.reactivex.Observable<HttpResult<Object>> queryUserRelation(@Query("targetUserIdEcpt") String targetUserIdEcpt);



    /**
     * Annotation order does not matter to Retrofit. The Java parameter userIdEcpt is posted under
     * the form name encryptUserIds, next to an int fetchType, and the answer is a plain string.
     */
    @POST("batch/online/userIdsToSessionId")
    @FormUrlEncoded
    io.reactivex.Observable<HttpResult<String>> subscribeUserInfoExt(@Field("encryptUserIds") String userIdEcpt,@Field("fetchType") int fetchType);
}
