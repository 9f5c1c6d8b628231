/*
 * Declares the user calls as Retrofit methods. Each returns an Observable that sends its request
 * only when subscribed, and every reply except the fast login one is wrapped in HttpResult. GET
 * calls put their arguments in the query string. The @FormUrlEncoded calls send their @Field
 * values as a form body, while addBlock and feedback send a whole object through the converter.
 */
package cn.syvefen.android.component.home.api.user.user;

import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.syvefen.android.client.component.middle.platform.bean.AgeCheck;
import cn.syvefen.android.client.component.middle.platform.bean.BlackUserResult;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.Feedback;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.ModifySignLimitBean;
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList;
import cn.syvefen.android.client.component.middle.platform.bean.SsrSignResponse;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.bubble.api.bean.BubbleBean;
import cn.syvefen.android.component.chat.bean.ChatWarning;
import cn.syvefen.android.component.home.api.bean.BgImageLimitBean;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo;
import cn.syvefen.android.component.home.api.user.user.bean.FollowCount;
import cn.syvefen.android.component.home.api.user.user.bean.GuideTipData;
import cn.syvefen.android.component.home.api.user.user.bean.MatchValue;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.api.user.user.bean.UserRelateTagInfo;
import cn.syvefen.android.component.home.me.HeadInfo;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.component.usercenter.bean.TopicList;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.post.bean.UserSelectTags;
import cn.syvefen.android.user.api.bean.CheckBackFlowBean;
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.user.api.bean.QuerySuggestBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.responses.FastUserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * User endpoints of the home component: the home page and Mine tab, blocks, password, follows and
 * avatars. Which host a call reaches is chosen by the ApiConstants client that creates the service.
 */
public interface IUserApi {

    /**
     * meta is a boolean query, sent as true or false. A null userIdEcpt or viewSource is left out
     * of the URL rather than sent empty.
     */
    @GET("v2/user/info")
    Observable<HttpResult<User>> getUserInfo(@Query("userIdEcpt") String userIdEcpt, @Query("viewSource") String viewSource, @Query("meta") boolean meta);

    @GET("bubbling/user/info")
    Observable<HttpResult<BubbleBean>> getUserBubble(@Query("userIdEcpt") String userIdEcpt);

    @GET("user/homepage/metrics")
    Observable<HttpResult<UserFollowCount>> getUserFollowCounts(@Query("userIdEcpt") String userIdEcpt);

    /**
     * Each map entry becomes a query pair. Retrofit rejects a null key or value here, so callers
     * must drop empty entries before calling.
     */
    @GET("v2/post/homepage")
    Observable<HttpResult<HomePagePostInfo>> getUserHomeList(@QueryMap Map<String, Object> params);

    @GET("user/login")
    Observable<HttpResult<Mine>> getUserLogin(@Query("sdkInfo") String sdkInfo);

    /**
     * Unlike the other calls, the reply is not wrapped in HttpResult, so the converter must map
     * the body straight onto FastUserInfo.Response.
     */
    @GET("user/login/fast")
    Observable<FastUserInfo.Response> getUserLoginByProto(@Query("sdkInfo") String sdkInfo);

    /**
     * The array is sent as one userIds pair per element: {a, b} gives userIds=a&userIds=b.
     */
    @GET("users/list")
    Observable<HttpResult<List<ChatUser>>> getUserList(@Query("userIds") String[] userIds);

    @GET("user/match/value")
    Observable<HttpResult<MatchValue>> giveABMatchValue(@Query("userIdEcpt") String userIdEcpt);

    @GET("user/invisible/guideTip")
    Observable<HttpResult<GuideTipData>> invisibleGuideTip(@Query("userIdEcpt") String userIdEcpt);

    /**
     * Form encoded: the annotated fields travel in the request body, not the URL, and a null field
     * is left out.
     */
    @FormUrlEncoded
    @POST("post/invite/moment")
    Observable<HttpResult<Object>> inviteUserPostMoment(@Field("userIdEcpt") String userIdEcpt);

    @GET("block/list")
    Observable<HttpResult<BlockedUserList>> listBlocks(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/ssr/signature/modify")
    Observable<HttpResult<SsrSignResponse>> modifySsrSignature(@Field("signature") String signature);

    /**
     * type is an int field, written as its decimal text; id and useState are strings chosen by the
     * caller.
     */
    @FormUrlEncoded
    @POST("personalizeMall/changeUseState")
    Observable<HttpResult<PersonalizeShopStateBean>> personalizeShopChangeUseState(@Field("id") String id, @Field("useState") String useState, @Field("type") int type);

    @GET("user/window/suggestAction")
    Observable<HttpResult<QuerySuggestBean>> querySuggestAction(@QueryMap Map<String, Object> params);

    /**
     * state is sent as text, so the caller chooses its spelling; the reply data is a Boolean.
     */
    @FormUrlEncoded
    @POST("user/hide/state")
    Observable<HttpResult<Boolean>> saveHideStateByUserId(@Field("userIdEcpt") String userIdEcpt, @Field("state") String state);

    /** keyWord arrives URL-encoded from the caller, so it is sent as it is. */
    @GET("block/search")
    Observable<HttpResult<BlackUserResult>> searchBlockedUserList(@Query("type") String type, @Query(value = "keyWord", encoded = true) String keyWord, @Query("lastIdEcpt") String lastIdEcpt);

    /**
     * The only call here whose reply data is a plain String.
     */
    @FormUrlEncoded
    @POST("user/homepage/background")
    Observable<HttpResult<String>> setHomePageBackground(@Field("imageUrl") String imageUrl, @Field("source") String source);

    @FormUrlEncoded
    @POST("user/soulmate")
    Observable<HttpResult<Object>> soulmate(@Field("targetIdEcpt") String targetIdEcpt, @Field("type") int type);

    @FormUrlEncoded
    @POST("v2/cancel/follow/users")
    Observable<HttpResult<Object>> unFollowUser(@Field("userIdEcpt") String userIdEcpt);

    /**
     * ids goes out as one ids pair per element, and both flags are sent as true or false, so one
     * call carries the same two flags for every listed id.
     */
    @FormUrlEncoded
    @POST("chat/conversation/update")
    Observable<HttpResult<Object>> updateConversationList(@Field("ids") List<String> ids, @Field("top") boolean top, @Field("isDelete") boolean isDelete);

    /**
     * Same path as setPassword: only the method differs, PUT here and POST there, so the method is
     * all the server can tell the two apart by.
     */
    @FormUrlEncoded
    @PUT("user/password")
    Observable<HttpResult<Object>> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/password")
    Observable<HttpResult<Object>> setPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("v3/update/user/info")
    Observable<HttpResult<UpdateResponse>> updateUserInfo(@FieldMap Map<String, String> params);

    /**
     * The BlockPost is serialized by the converter set on the Retrofit client and sent as the
     * body, so this call has no form encoding.
     */
    @POST("block/add")
    Observable<HttpResult<Object>> addBlock(@Body BlockPost blockPost);

    @GET("user/chat/warning")
    Observable<HttpResult<List<ChatWarning>>> chatWarning();

    @GET("user/checkAge")
    Observable<HttpResult<AgeCheck>> checkAge(@Query("birthday") String birthday);

    @GET("return/user/check")
    Observable<HttpResult<CheckBackFlowBean>> checkUserBackFlow();

    /**
     * Replies with WishesInfoBean, not the String that setHomePageBackground returns.
     */
    @FormUrlEncoded
    @POST("user/homepage/background/clean")
    Observable<HttpResult<WishesInfoBean>> cleanBackground(@Field("userIdEcpt") String userIdEcpt);

    /**
     * All ids share the one userIds field, so the caller builds that single string; cleanUsers
     * instead clears a whole list by type.
     */
    @FormUrlEncoded
    @POST("follow/users/clean")
    Observable<HttpResult<Object>> cleanFollowUsers(@Field("userIds") String userIds);

    /** One-key clean of a whole user list: type MY_FOLLOW (whom I follow) or MY_FANS (who follow me). */
    @FormUrlEncoded
    @POST("follow/users/clean/all")
    Observable<HttpResult<Object>> cleanUsers(@Field("type") String type);

    @GET("chat/conversation/list")
    Observable<HttpResult<List<ChatUser>>> conversationList();

    @FormUrlEncoded
    @POST("block/delete")
    Observable<HttpResult<Object>> deleteBlock(@Field("targetIdEcpt") String targetIdEcpt);

    @POST("user/feedback")
    Observable<HttpResult<Object>> feedback(@Body Feedback feedback);

    @GET("avatar/overdue/info")
    Observable<HttpResult<OverdueAvatarInfo>> getAvatarOverdueInfo();

    @GET("avatar/param")
    Observable<HttpResult<UserextinfoDto>> getAvatarParam();

    /**
     * The reply is a MuseumMo, whose showMuseum and museumInfo are read separately.
     */
    @GET("user/museum/info")
    Observable<HttpResult<MuseumMo>> getDigitalMuseum(@Query("userIdEcpt") String userIdEcpt);

    @GET("follow/counts")
    Observable<HttpResult<FollowCount>> getFollowCounts();

    /**
     * The query key here is targetUserIdEcpt, not the userIdEcpt used by getUserInfo.
     */
    @GET("user/homepage/attachments")
    Observable<HttpResult<HomePageMedalListBean>> getUserHomePageAttachments(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    @GET("user/invisible/info")
    Observable<HttpResult<UserInvisiableInfo>> getInvisibleInfo(@Query("userIdEcpt") String userIdEcpt);

    /**
     * time is a long query value, written in full as decimal digits.
     */
    @GET("chat/limit/info")
    Observable<HttpResult<ChatLimitModel>> getLimitInfo(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("scene") String scene, @Query("time") long time);

    @GET("user/match/info")
    Observable<HttpResult<MatchUserInfo>> getUserMatch(@Query("userIdEcpt") String userIdEcpt);

    @GET("measure/result")
    Observable<HttpResult<MeasureResult2>> getMeasureResult(@Query("userIdEcpt") String userIdEcpt);

    @GET("user/signature/modifyLimit")
    Observable<HttpResult<ModifySignLimitBean>> getModifySignLimit();

    /**
     * Same reply type as getRankList, so one parser serves both lists; only the path and the
     * caller's params differ.
     */
    @GET("user/follow/getList")
    Observable<HttpResult<UserFollowBean>> getNewFollowUserLists(@QueryMap Map<String, Object> params);

    @GET("user/rank/getList")
    Observable<HttpResult<UserFollowBean>> getRankList(@QueryMap Map<String, Object> params);

    @GET("avatar/recommend")
    Observable<HttpResult<HeadInfo>> getRecommendAvatar(@Query("type") int type);

    @GET("avatar/register/list")
    Observable<HttpResult<RegisterAvatarList>> getRegisterAvatars();

    @GET("tag/relate/info")
    Observable<HttpResult<UserRelateTagInfo>> getRelateTagInfo(@Query("tagId") String tagId);

    @GET("v2/post/homepage/topic")
    Observable<HttpResult<TopicList>> getTopicPosts(@QueryMap Map<String, Object> params);

    @GET("user/topics")
    Observable<HttpResult<UserSelectTags>> getUserTopics(@Query("userIdEcpt") String userIdEcpt);

    @GET("user/homepage/background/limit")
    Observable<HttpResult<BgImageLimitBean>> getBgImageUpdateLimit();
}
