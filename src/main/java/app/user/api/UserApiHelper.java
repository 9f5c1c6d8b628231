/*
 * Wraps the calls of the IUserApi service behind static methods, so callers neither build the
 * service nor pick a host. Each method asks an ApiConstants host group (USER, NEW_APIA, APIA, PAY
 * or CHAT) for an IUserApi instance and then takes one of two paths. Some methods return the
 * call's Observable for the caller to subscribe to. Others subscribe at once through the host's
 * subscribe2, subscribeWithNetworkCheck or request method and report to the callback passed in. A
 * few methods first build a parameter map, encode a keyword, trim an image URL or read a stored
 * flag, and no fields are kept between calls.
 */
package app.user.api;

import android.text.TextUtils;
import android.util.Pair;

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
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.component.bubble.api.bean.BubbleBean;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo;
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.component.home.api.user.user.IUserApi;
import cn.syvefen.android.component.chat.bean.ChatWarning;
import cn.syvefen.android.component.home.api.user.user.bean.FollowCount;
import cn.syvefen.android.component.home.api.user.user.bean.GuideTipData;
import cn.syvefen.android.component.home.api.user.user.bean.MatchValue;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.api.user.user.bean.UserRelateTagInfo;
import cn.syvefen.android.component.home.me.HeadInfo;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.component.usercenter.bean.TopicList;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.post.bean.UserSelectTags;
import cn.syvefen.android.user.api.bean.CheckBackFlowBean;
import cn.syvefen.android.user.api.bean.QuerySuggestBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.api.bean.WindowAction;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.responses.FastUserInfo;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import app.http.HttpCallback;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.SharedPrefs;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The class has no fields or instance methods, so any method can be called on its own in any
 * order.
 */
@ClassExposed
public class UserApiHelper {
    /**
     * An empty string is always sent as the middle argument. The Observable is returned without
     * subscribing and without a scheduler switch, so the caller must subscribe to it and choose
     * its threads.
     */
    public static Observable<HttpResult<User>> fetchUserInfo(@Path("userIdEcpt") String userIdEcpt, @Path("meta") boolean meta) {
        return ApiConstants.USER.createService(IUserApi.class).getUserInfo(userIdEcpt, "", meta);
    }

    /**
     * Unlike most callback methods here, this one dispatches through request() with an
     * HttpCallback rather than subscribe2.
     */
    public static void loadUserBubble(String userIdEcpt, HttpCallback<BubbleBean> callback) {
        ApiConstants.USER.request(ApiConstants.USER.createService(IUserApi.class).getUserBubble(userIdEcpt), callback);
    }

    public static Observable<HttpResult<UserFollowCount>> fetchUserFollowCounts(String userIdEcpt) {
        return ApiConstants.USER.createService(IUserApi.class).getUserFollowCounts(userIdEcpt);
    }

    /**
     * Builds the query map for one page of a user's home posts. Optional keys are added only when
     * they hold text, so a first page can leave out the cursor.
     */
    public static Observable<HttpResult<HomePagePostInfo>> fetchUserHomePosts(String userIdEcpt, String lastId, boolean firstVisit, boolean descending, String topPostIdEcpt) {
        Map<String, Object> params = new HashMap<>();
        params.put("userIdEcpt", userIdEcpt);
        // A null or empty lastId leaves the key out, so the request carries no cursor.
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastId", lastId);
        }
        // Booleans are sent as strings. For example, fetchUserHomePosts("u", "", true, false,
        // null) sends {userIdEcpt=u, firstVisitFlag=1, orderType=ASC}.
        params.put("firstVisitFlag", firstVisit ? "1" : "0");
        params.put("orderType", descending ? "DESC" : "ASC");
        if (!TextUtils.isEmpty(topPostIdEcpt)) {
            params.put("topPostIdEcpt", topPostIdEcpt);
        }
        // Goes to NEW_APIA, not USER. Unlike the raw Observables above, results are composed onto
        // the main thread before they are returned.
        return ApiConstants.NEW_APIA.createService(IUserApi.class).getUserHomeList(params).compose(RxSchedulers.observableToMain());
    }

    /**
     * Sends the device SDK info. The response comes wrapped in the usual HttpResult.
     */
    public static Observable<HttpResult<Mine>> fetchLoginUser() {
        return ApiConstants.USER.createService(IUserApi.class).getUserLogin(DeviceUtils.getSdkInfo());
    }

    /**
     * Same request as fetchLoginUser, but the response type is the protobuf FastUserInfo.Response,
     * with no HttpResult wrapper.
     */
    public static Observable<FastUserInfo.Response> fetchLoginUserProto() {
        return ApiConstants.USER.createService(IUserApi.class).getUserLoginByProto(DeviceUtils.getSdkInfo());
    }

    public static Observable<HttpResult<List<ChatUser>>> fetchUserList(String[] userIds) {
        return ApiConstants.USER.createService(IUserApi.class).getUserList(userIds);
    }

    /**
     * Takes the network-check subscription path with its flag set to false, rather than
     * subscribe2.
     */
    public static void giveMatchValue(@Query("userIdEcpt") String userIdEcpt, IHttpCallback<MatchValue> callback) {
        ApiConstants.USER.subscribeWithNetworkCheck(ApiConstants.USER.createService(IUserApi.class).giveABMatchValue(userIdEcpt), callback, false);
    }

    public static void loadInvisibleGuideTip(String userIdEcpt, SimpleHttpCallback<GuideTipData> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).invisibleGuideTip(userIdEcpt), callback);
    }

    public static void inviteUserToPost(String userIdEcpt, SimpleHttpCallback<Object> callback) {
        // Goes to the APIA host, not USER, even though the target is a user.
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IUserApi.class).inviteUserPostMoment(userIdEcpt), callback);
    }

    /**
     * The caller's map is forwarded unchanged, so paging and filter keys must already be in it.
     */
    public static void listBlockedUsers(@QueryMap Map<String, Object> params, IHttpCallback<BlockedUserList> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).listBlocks(params), callback);
    }

    public static void modifySsrSignature2(String signature, SimpleHttpCallback<SsrSignResponse> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).modifySsrSignature(signature), callback);
    }

    public static void changeShopUseState(String itemId, String useState, SimpleHttpCallback<PersonalizeShopStateBean> callback) {
        // Goes to the PAY host. The third argument is always the constant 1.
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IUserApi.class).personalizeShopChangeUseState(itemId, useState, 1), callback);
    }

    /**
     * The domain and scenario come from the two halves of WindowAction.SUGGEST_ACTION, so only
     * targetIdEcpt varies per call.
     */
    public static void querySuggestAction2(String targetIdEcpt, IHttpCallback<QuerySuggestBean> callback) {
        Map params = new HashMap<>(2);
        Pair suggestAction = WindowAction.SUGGEST_ACTION;
        params.put("domain", suggestAction.first);
        params.put("scenario", suggestAction.second);
        params.put("targetIdEcpt", targetIdEcpt);
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).querySuggestAction(params), callback);
    }

    public static void saveHideState(String userIdEcpt, String state, SimpleHttpCallback<Boolean> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).saveHideStateByUserId(userIdEcpt, state), callback);
    }

    /**
     * The keyword is URL-encoded as UTF-8 before it is passed on. For example, "a b" becomes "a+b"
     * and "é" becomes "%C3%A9". A null keyWord makes URLEncoder throw a NullPointerException,
     * which this method does not catch.
     */
    public static void searchBlockedUsers(@Query("type") String type, @Query("keyWord") String keyWord, @Query("lastIdEcpt") String lastIdEcpt, IHttpCallback<BlackUserResult> callback) {
        try {
            // If the encoding is not supported, the keyword keeps its raw value and the request
            // still goes out.
            keyWord = URLEncoder.encode(keyWord, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).searchBlockedUserList(type, keyWord, lastIdEcpt), callback);
    }

    public static void setHomePageBackground2(String imageUrl, String source, IHttpCallback<String> callback) {
        // strip the CDN domains so only the relative image path is sent
        String imagePath = imageUrl.replace(CDNSwitchUtils.getQiniuImgDomainHttps(), "").replace(CDNSwitchUtils.getAliImgDomainHttps(), "");
        // Every occurrence of either CDN prefix is removed. A URL on any other host is sent
        // unchanged, and a null imageUrl throws before any request is made.
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).setHomePageBackground(imagePath, source), callback);
    }

    /**
     * The int type is forwarded as given, and no check is done here.
     */
    public static void setSoulmate(@Field("targetIdEcpt") String targetIdEcpt, @Field("type") int type, IHttpCallback<Object> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).soulmate(targetIdEcpt, type), callback);
    }

    public static void unfollowUser(String userIdEcpt, IHttpCallback<Object> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).unFollowUser(userIdEcpt), callback);
    }

    /**
     * No callback is taken. The empty onNext throws the response away, so callers get no sign of
     * success or failure.
     */
    public static void updateConversationList2(@Query("ids") List<String> ids, @Query("top") boolean top, @Query("isDelete") boolean isDelete) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).updateConversationList(ids, top, isDelete), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object result) {
            }
        });
    }

    /**
     * Chooses between two endpoints with the stored "data_havePasswd" flag, which is read as false
     * when it is missing. When it is true, updatePassword is called, and otherwise setPassword.
     * This method only reads the flag and never writes it, even after a call succeeds.
     */
    public static void updatePassword3(@FieldMap Map<String, String> params, IHttpCallback<Object> callback) {
        if (SharedPrefs.getBooleanOr("data_havePasswd", false)) {
            ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).updatePassword(params), callback);
        } else {
            ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).setPassword(params), callback);
        }
    }

    /**
     * The field map goes through as it stands. Which keys are allowed depends on the server side.
     */
    public static void updateUserInfo3(@FieldMap Map<String, String> params, IHttpCallback<UpdateResponse> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).updateUserInfo(params), callback);
    }

    /**
     * The whole BlockPost object is sent as the request body argument.
     */
    public static void addBlock2(BlockPost blockPost, IHttpCallback<Object> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).addBlock(blockPost), callback);
    }

    public static void fetchChatWarnings(IHttpCallback<List<ChatWarning>> callback) {
        // Uses the network-check path with the flag set to false, as fetchConversationList,
        // checkAge2 and fetchModifySignLimit also do.
        ApiConstants.USER.subscribeWithNetworkCheck(ApiConstants.USER.createService(IUserApi.class).chatWarning(), callback, false);
    }

    public static void checkAge2(String birthday, SimpleHttpCallback<AgeCheck> callback) {
        // The birthday string is passed without parsing or a format check, so any format rules are
        // enforced by the server.
        ApiConstants.USER.subscribeWithNetworkCheck(ApiConstants.USER.createService(IUserApi.class).checkAge(birthday), callback, false);
    }

    public static void checkBackFlow(SimpleHttpCallback<CheckBackFlowBean> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).checkUserBackFlow(), callback);
    }

    public static void cleanBackground2(String userIdEcpt, IHttpCallback<WishesInfoBean> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).cleanBackground(userIdEcpt), callback);
    }

    /**
     * The user ids travel as one string, so the caller must join them in the form the endpoint
     * expects.
     */
    public static void cleanFollowUsers2(String userIds, SimpleHttpCallback<Object> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).cleanFollowUsers(userIds), callback);
    }

    /** Removes every user of one list at once: type MY_FOLLOW or MY_FANS. */
    public static void cleanUsers(String type, SimpleHttpCallback<Object> callback) {
        // The type string is not checked here, so any value reaches the server.
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).cleanUsers(type), callback);
    }

    public static void fetchConversationList(IHttpCallback<List<ChatUser>> callback) {
        ApiConstants.USER.subscribeWithNetworkCheck(ApiConstants.USER.createService(IUserApi.class).conversationList(), callback, false);
    }

    public static void deleteBlock2(String targetIdEcpt, IHttpCallback<Object> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).deleteBlock(targetIdEcpt), callback);
    }

    public static void submitFeedback(Feedback feedback, IHttpCallback<Object> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).feedback(feedback), callback);
    }

    public static void fetchAvatarOverdueInfo(SimpleHttpCallback<OverdueAvatarInfo> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).getAvatarOverdueInfo(), callback);
    }

    public static void fetchAvatarParam(IHttpCallback<UserextinfoDto> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).getAvatarParam(), callback);
    }

    /**
     * Returns the raw Observable with no scheduler applied.
     */
    public static Observable<HttpResult<MuseumMo>> fetchDigitalMuseum(String userIdEcpt) {
        return ApiConstants.USER.createService(IUserApi.class).getDigitalMuseum(userIdEcpt);
    }

    public static void fetchFollowCounts(IHttpCallback<FollowCount> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).getFollowCounts(), callback);
    }

    /**
     * Returns the raw Observable keyed by the target user, with no thread switch.
     */
    public static Observable<HttpResult<HomePageMedalListBean>> fetchHomePageMedals(@Query("targetUserIdEcpt") String targetUserIdEcpt) {
        return ApiConstants.USER.createService(IUserApi.class).getUserHomePageAttachments(targetUserIdEcpt);
    }

    public static void fetchInvisibleInfo(String userIdEcpt, SimpleHttpCallback<UserInvisiableInfo> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).getInvisibleInfo(userIdEcpt), callback);
    }

    public static void fetchChatLimit(String targetUserIdEcpt, String scene, long time, SimpleHttpCallback<ChatLimitModel> callback) {
        // Goes to the CHAT host. The long time is passed through unchanged.
        ApiConstants.CHAT.subscribe2(ApiConstants.CHAT.createService(IUserApi.class).getLimitInfo(targetUserIdEcpt, scene, time), callback);
    }

    public static Observable<HttpResult<MatchUserInfo>> fetchUserMatch(String userIdEcpt) {
        return ApiConstants.USER.createService(IUserApi.class).getUserMatch(userIdEcpt);
    }

    /**
     * Goes to APIA and returns the Observable for the caller to subscribe to.
     */
    public static Observable<HttpResult<MeasureResult2>> fetchMeasureResult(String userIdEcpt) {
        return ApiConstants.APIA.createService(IUserApi.class).getMeasureResult(userIdEcpt);
    }

    public static void fetchModifySignLimit(SimpleHttpCallback<ModifySignLimitBean> callback) {
        ApiConstants.USER.subscribeWithNetworkCheck(ApiConstants.USER.createService(IUserApi.class).getModifySignLimit(), callback, false);
    }

    /**
     * All five keys are always put, even when their value is null or empty, unlike
     * fetchUserHomePosts. For example, a first page built with a null cursor and no search sends
     * pageCursor=null and searchKeyword=null in the map.
     */
    public static void fetchFollowUserList(String followType, String pageCursor, int pageSize, String searchKeyword, String targetIdEcpt, IHttpCallback<UserFollowBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("followType", followType);
        params.put("pageCursor", pageCursor);
        // pageSize is boxed as an Integer, not turned into a string.
        params.put("pageSize", pageSize);
        params.put("searchKeyword", searchKeyword);
        params.put("targetIdEcpt", targetIdEcpt);
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).getNewFollowUserLists(params), callback);
    }

    /**
     * Returns the same UserFollowBean shape as fetchFollowUserList, but the map carries rankType
     * in place of followType and searchKeyword.
     */
    public static void fetchRankList(String pageCursor, int pageSize, String rankType, String targetIdEcpt, IHttpCallback<UserFollowBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankType", rankType);
        params.put("pageCursor", pageCursor);
        params.put("pageSize", pageSize);
        params.put("targetIdEcpt", targetIdEcpt);
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).getRankList(params), callback);
    }

    public static void fetchRecommendAvatar(int type, SimpleHttpCallback<HeadInfo> callback) {
        // Goes to APIA. The type int picks the kind of recommendation on the server.
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IUserApi.class).getRecommendAvatar(type), callback);
    }

    /**
     * Takes no arguments and goes to the APIA host.
     */
    public static void fetchRegisterAvatars(SimpleHttpCallback<RegisterAvatarList> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IUserApi.class).getRegisterAvatars(), callback);
    }

    public static void fetchRelateTagInfo(String userIdEcpt, SimpleHttpCallback<UserRelateTagInfo> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).getRelateTagInfo(userIdEcpt), callback);
    }

    /**
     * The caller's HashMap is passed on directly, so changing it after this call is made has no
     * effect on how the request is built here. The results are delivered on the main thread.
     */
    public static Observable<HttpResult<TopicList>> fetchTopicPosts(HashMap<String, Object> params) {
        return ApiConstants.NEW_APIA.createService(IUserApi.class).getTopicPosts(params).compose(RxSchedulers.observableToMain());
    }

    public static Observable<HttpResult<UserSelectTags>> fetchUserTopics(String userIdEcpt) {
        // Goes to NEW_APIA and is composed onto the main thread, like the other NEW_APIA calls in
        // this class.
        return ApiConstants.NEW_APIA.createService(IUserApi.class).getUserTopics(userIdEcpt).compose(RxSchedulers.observableToMain());
    }
}
