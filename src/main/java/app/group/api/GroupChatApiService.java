/*
 * Static wrappers over the group-chat HTTP endpoints: each method builds an endpoint call from an
 * API interface through a client and hands it, with the caller's callback, to that client's
 * request or subscribe2. Most methods use the IGroupChatApi client from the synchronized
 * groupChatApi() accessor, which keeps one shared client in a static field and replaces it when
 * the configured server address changes. A few methods use other clients from ApiConstants instead
 * (APIA, USER, CHAT, LIVE_API), and two of those return early when their client is null. Results
 * come back only through the callbacks; a few methods also return the subscriber.
 */
package app.group.api;

import app.http.ApiClient;
import app.http.ApiManager;
import app.http.ApiClient2;
import cn.syvefen.android.net.annotation.Host;
import app.http.HttpCallback;
import cn.melvono.lib.ring_entity.OperationModel;
import cn.syvefen.android.chat.bean.NoticeInfoModel;
import cn.syvefen.android.chat.bean.SetCommonResult;
import cn.syvefen.android.chatroom.bean.GroupMatchRequest;
import cn.syvefen.android.chatroom.bean.GroupShareInfoModel;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.chatroom.bean.MatchGroupResult;
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel;
import cn.syvefen.android.component.chat.api.IChatUserApi;
import cn.syvefen.android.component.chat.api.IUserApi;
import cn.syvefen.android.component.group.api.IApi;
import cn.syvefen.android.component.group.api.IGroupChatApi;
import cn.syvefen.android.component.group.bean.ApplyRecordModel;
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean;
import cn.syvefen.android.component.group.bean.ClassifyBean;
import cn.syvefen.android.component.group.bean.ClassifyContent;
import cn.syvefen.android.component.group.bean.CommonResult;
import cn.syvefen.android.component.group.bean.CreateInviteRecordBean;
import cn.syvefen.android.component.group.bean.GroupApplyModel;
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult;
import cn.syvefen.android.component.group.bean.GroupClassifySortBean;
import cn.syvefen.android.component.group.bean.GroupConfigParamReq;
import cn.syvefen.android.component.group.bean.GroupEditBean;
import cn.syvefen.android.component.group.bean.GroupExitCodeBean;
import cn.syvefen.android.component.group.bean.GroupInfoBean;
import cn.syvefen.android.component.group.bean.GroupMessageTopChatListModel;
import cn.syvefen.android.component.group.bean.GroupNeedReviewBean;
import cn.syvefen.android.component.group.bean.GroupOpenInfoBean;
import cn.syvefen.android.component.group.bean.GroupSquareClassInfos;
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult;
import cn.syvefen.android.component.group.bean.UnFriendlyTabParentConfig;
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel;
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.user.api.bean.MpUserFollowBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.cynevel.insight.log.core.SLogHolder;

import com.walid.rxretrofit.HttpSubscriber;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ApiService
 */
public class GroupChatApiService {

    /**
     * One client backs every group-chat call below. Calls that need other clients use them
     * directly, not this one.
     */
    private static ApiClient groupChatApiClient;

    /**
     * The group-chat client for the server address configured now: made again when that address
     * changed (a switch of the server environment), else reused.
     */
    private static synchronized ApiClient groupChatApi() {
        // The domain key is read from the Host annotation on IGroupChatApi and resolved to a full
        // address on each call, so a change of environment is seen on the next request without a
        // restart.
        String url = ApiClient2.getDomainUrl(IGroupChatApi.class.getAnnotation(Host.class).domainKey());
        // A first call finds the field null and creates the client. Later, if the client's base
        // URL was address A and the key now resolves to address B, equals is false and the client
        // is replaced; if both match, the existing client is reused.
        if (groupChatApiClient == null || !groupChatApiClient.getBaseUrl().equals(url)) {
            // Only the shared static field is replaced; a caller still holding the earlier client
            // keeps using it.
            groupChatApiClient = ApiManager.getInstance().getClientFor(IGroupChatApi.class);
        }
        // The whole check-and-replace runs under the class lock, so two threads cannot both find
        // the field stale and each store a different client.
        return groupChatApiClient;
    }

    /**
     * 加入房间
     *
     * @param groupId  群聊id
     * @param joinText 加入文案
     * @param callback
     */
    public static void joinGroup(String groupId, String joinText, SimpleHttpCallback callback) {
        // The accessor is called twice, once to submit through subscribe2 and once to build the
        // service, and each call repeats the address check. The raw SimpleHttpCallback carries no
        // typed result.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class)
                .joinGroupMessage(groupId, joinText), callback);
    }

    /**
     * 退出群聊
     *
     * @param groupId  群聊id
     * @param callback
     */
    public static void exitGroup(String groupId, SimpleHttpCallback callback) {
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class)
                .exitGroupMessage(groupId), callback);
    }

    @Deprecated
    public static void loadOperations(int type, HttpCallback<ArrayList<OperationModel>> callback) {
    }

    /**
     * Uses request with an HttpCallback rather than subscribe2. The boxed groupId is passed on
     * unchanged, including null.
     */
    public static void getAllApplyList(Long groupId, int type, HttpCallback<GroupApplyModel> callback) {
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getAllApplyList(groupId, type), callback);
    }

    public static void getGroupInfo(HashMap<String, Object> params, HttpCallback<GroupInfoBean> callback) {
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getGroupInfo(params), callback);
    }

    public static void setGroupNeedReview(Long groupId, int needReview, HttpCallback<GroupNeedReviewBean> callback) {
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).setGroupNeedReview(groupId, needReview), callback);
    }

    public static void checkGroupStatus(Long groupId, HttpCallback<CheckGroupStatusBean> callback) {
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).checkGroupStatus(groupId), callback);
    }

    public static void getIconList(int type, HttpCallback<GroupSquareClassInfos> callback) {
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getIconList(type), callback);
    }

    public static void updateEditInfo(HashMap<String, Object> groupEditParamReq, HttpCallback<GroupOpenInfoBean> callback) {
        // A null map is logged and the method returns without a request, so the callback is never
        // invoked and the caller gets no result or error.
        if (groupEditParamReq == null) {
            SLogHolder.logger.e("GroupChatApiService", "updateEditInfo groupEditParamReq is null");
            return;
        }
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).updateEditInfo(groupEditParamReq), callback);
    }

    public static void getEditInfo(long groupId, HttpCallback<GroupEditBean> callback) {
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getEditInfo(groupId), callback);
    }

    public static void setGroupOpen(Long groupId, int open, HttpCallback<GroupOpenInfoBean> callback) {
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).setGroupOpen(groupId, open), callback);
    }

    public static void createInviteRecord(Long groupId, ArrayList<String> encrUserIdList, HttpCallback<CreateInviteRecordBean> callback) {
        // Wraps the two arguments in a body map. For example, groupId 12 and the list [a, b]
        // become {groupId=12, encrUserIdList=[a, b]}. The list reference itself is stored, not a
        // copy.
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("encrUserIdList", encrUserIdList);
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).createInviteRecord(params), callback);
    }

    public static void getGroupExitTitle(long groupId, SimpleHttpCallback<GroupExitCodeBean> callback) {
        // Goes through subscribe2 with a typed SimpleHttpCallback, so the GroupExitCodeBean
        // reaches the callback.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).getGroupExitTitle(groupId), callback);
    }

    public static void kickOutUser(String groupId, String deleteEncryptUserId, SimpleHttpCallback callback) {
        // Both ids are passed as strings, unlike most other methods here, which take numeric group
        // ids.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).kickOutUser(groupId, deleteEncryptUserId), callback);
    }

    public static void privateChatCheck(String groupId, IHttpCallback<CommonResult> callback) {
        // Accepts any IHttpCallback, so callers may pass their own implementation rather than a
        // SimpleHttpCallback.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).privateChatCheck(groupId), callback);
    }

    /**
     * 设置圈子会话限制
     * @param groupId
     * @param chatLimit
     * @param callback
     */
    public static void setChatCreateLimit(long groupId, int chatLimit, IHttpCallback<SetCommonResult> callback) {
        // The chatLimit value goes to the endpoint unchecked; the range of accepted values is left
        // to the server.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).setChatCreateLimit(groupId, chatLimit), callback);
    }

    /**
     * 圈子大群互动验证码设置
     *
     */
    public static void unFriendlyJoinConfirm(long currentIdx, String uniqueStamp, IHttpCallback<UnFriendlyCommonResult> callback) {
        // currentIdx and uniqueStamp are forwarded as given. The result is delivered as an
        // UnFriendlyCommonResult.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).unFriendlyJoinConfirm(currentIdx, uniqueStamp), callback);
    }

    /**
     * 圈子大群互动-圈主管理页-用户列表
     */
    public static void getUnFriendlyUserList(long groupId, IHttpCallback<UnFriendlyUserParentModel> callback) {
        // Looks up users by groupId only; there are no paging arguments.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).getUnFriendlyUserList(groupId), callback);
    }

    /**
     * 圈子大群互动-圈主管理页-设置管理员/群员 、拉黑、解除拉黑
     * @param params uniqueStamp
     * @param callback 回调
     */
    public static void reviewApply(HashMap<String,Object> params, HttpCallback<UnFriendlyCommonResult> callback) {
        // Same guard as updateEditInfo: a null map is logged and dropped with no callback. An
        // empty map is still sent.
        if (params == null){
            SLogHolder.logger.e("GroupChatApiService", "reviewApply params map is null");
            return;
        }
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).reviewApply(params), callback);
    }

    /**
     * 圈子大群互动验证码设置
     *
     */
    public static void inviteUnFriendlySwitch(long currentIdx, int codeSwitch, IHttpCallback<UnFriendlyCommonResult> unFriendlyCommonResultHttpCallback) {
        // codeSwitch is forwarded as an int with no check of its value.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).inviteUnFriendlySwitch(currentIdx, codeSwitch), unFriendlyCommonResultHttpCallback);

    }

    /**
     * @param groupId
     * @param chatLimit
     * @param callback
     */
    public static void setupAtOthers(long groupId, int chatLimit, IHttpCallback<SetCommonResult> callback) {
        // The second argument is named chatLimit but goes to the setupAtOthers endpoint.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).setupAtOthers(groupId, chatLimit), callback);
    }

    /**
     * @param groupId
     * @param callback
     */
    public static void showAtOthers(long groupId, IHttpCallback<Boolean> callback) {
        // The callback receives a Boolean result.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).showAtOthers(groupId), callback);
    }


    /**
     * 获取圈子tab配置
     *
     * @param id
     * @param callback
     */
    public static void getUnFriendlyTabConfig(String id, IHttpCallback<UnFriendlyTabParentConfig> callback) {
        // This uses the APIA client with the IApi interface, not groupChatApi(). The tab config
        // comes from that client.
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IApi.class).unFriendlyTabConfig(id), callback);
    }

    /**
     * 用户关注的圈主列表
     */
    public static void getFollowUserLists(String followType, String pageCursor, int pageSize,
                                          String searchKeyword, int isShowLeave, IHttpCallback<UserFollowBean> callback){
        // With no USER client configured the method returns silently and the callback is never
        // called.
        if (ApiConstants.USER == null) {
            return;
        }
        // Null arguments are still put into the map, because HashMap accepts null values; whether
        // they are sent is up to the client.
        Map<String , Object> map = new HashMap<>();
        map.put("followType", followType);
        map.put("pageCursor", pageCursor);
        map.put("pageSize", pageSize);
        map.put("searchKeyword", searchKeyword);
        // The isShowLeave argument is sent under the key source, not under its own name.
        map.put("source", isShowLeave);
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IUserApi.class).getFollowUserLists(map),
                callback);
    }

    /**
     * 用户关注的MP号列表
     */
    public static void getMpFollowList(String userId, int followType, final IHttpCallback<MpUserFollowBean> callback) {
        // With no CHAT client configured the method returns silently and the callback is never
        // called.
        if (ApiConstants.CHAT == null) {
            return;
        }
        // The third endpoint argument is fixed at true, so callers cannot change it.
        ApiConstants.CHAT.subscribe2(ApiConstants.CHAT.createService(IChatUserApi.class).getMpFollowList(userId, followType, true), callback);
    }

    /**
     * 获取圈子分类详情页列表
     *
     * @param paramsMap
     * @param callback
     */
    public static void getGroupDetailList(HashMap<String, Object> paramsMap, HttpCallback<GroupClassifyDetailResult> callback) {
        // The map is passed through without the null check that updateEditInfo and reviewApply
        // make.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getGroupDetailList(paramsMap), callback);
    }

    /**
     * 获取圈子搜索页列表
     * @param paramsMap
     * @param callback
     */
    public static void searchGroupList(HashMap<String, Object> paramsMap, HttpCallback<GroupClassifyDetailResult> callback) {
        // The public name differs from the endpoint method, onSearchGroupList, which searches for
        // the matching interface call.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).onSearchGroupList(paramsMap), callback);
    }

    /**
     * 获取分类页内容
     *
     * @param type
     * @param callback
     */
    public static void getGroupClassifyContent(int type, HttpCallback<ClassifyContent> callback) {
        // Forwards to getGroupClassfyList, spelled that way in the interface; the result is a
        // single ClassifyContent.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getGroupClassfyList(type), callback);
    }

    /**
     * 获取群二级分类模版列表
     *
     * @param callback
     */
    public static void getClassify(int resourceType, HttpCallback<List<ClassifyBean>> callback) {
        // The resourceType argument selects which templates come back; the list arrives typed as
        // List of ClassifyBean.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getClassify(resourceType), callback);
    }

    /**
     * 获取圈子分类列表
     */
    public static void getGroupClassifyList(HttpCallback<List<GroupClassifySortBean>> callback) {
        // Takes no parameters; the whole sort list comes back in one response.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getGroupClassifyList(), callback);
    }

    /**
     * 获取热门圈子分类列表
     */
    public static void getHotGroupList(HashMap<String, Object> paramsMap, HttpCallback<GroupClassifyDetailResult> callback) {
        // Returns the same result type as getGroupDetailList and searchGroupList, so one screen
        // can render all three.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getHotGroupList(paramsMap), callback);
    }

    /**
     * 用户进圈校验
     *
     * @param childCallback
     */
    public static HttpSubscriber<LimitCheckModel> userLimitCheck(SimpleHttpCallback<LimitCheckModel> childCallback) {
        // Returns the subscriber from subscribe2, so the caller keeps a handle on this request as
        // well as the callback.
        return groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).userLimitCheck(), childCallback);
    }

    /**
     * 用户进圈校验
     *
     * @param childCallback
     */
    public static HttpSubscriber<LimitCheckModel> userLimitCheckByGroupId(long groupId, SimpleHttpCallback<LimitCheckModel> childCallback) {
        // Same check as userLimitCheck, but scoped to one group id.
        return groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).userLimitCheckByGroupId(groupId), childCallback);
    }

    /**
     * 激活圈子
     */
    public static HttpSubscriber<Object> activateGroup(String gid, SimpleHttpCallback<Object> childCallback) {
        // The public name activateGroup maps to the endpoint activationGroup; the result is
        // untyped Object.
        return groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).activationGroup(gid), childCallback);
    }

    /**
     * @param topConversationIds		需要置顶的会话id
     * @param topStatus
     */
    public static void batchTopConversations(String topConversationIds, int topStatus) {
        // Fire and forget: the caller passes no callback, and the inline callback ignores the
        // result, so the outcome of the top or untop is not reported back.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).batchTopConversations(topConversationIds, topStatus), new SimpleHttpCallback<Object>() {
            // Only onNext is overridden; any other events go to whatever SimpleHttpCallback does
            // by default.
            @Override
            public void onNext(Object commonResult) {
            }
        });
    }

    /**
     * 获取置顶会话列表
     *
     * @param childCallback
     */
    public static void getTopChatList(SimpleHttpCallback<GroupMessageTopChatListModel> childCallback) {
        // Uses subscribe2 but returns nothing, unlike userLimitCheck, so there is no subscriber
        // handle here.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).getTopChatList(), childCallback);
    }

    /**
     * @param groupConfigParamReq
     * @param callback
     */
    public static void setGroupConfig(GroupConfigParamReq groupConfigParamReq, SimpleHttpCallback callback) {
        // The request object is sent as built by the caller; this method sets none of its fields.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).setGroupConfig(groupConfigParamReq), callback);

    }

    /**
     * 获取圈子配置限制
     */
    public static void getGroupConfigLimit(SimpleHttpCallback callback) {
        // Raw SimpleHttpCallback: the limit result reaches the caller untyped.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).getGroupConfigLimit(), callback);
    }

    /**
     * 获取进群小程序展示信息
     * @param currentIdx
     * @param callback
     */
    public static void getGroupShareInfo(String currentIdx, HttpCallback<GroupShareInfoModel> callback) {
        // RxSchedulers.observableToMain() is composed onto the call before request; no other
        // method in this class composes a scheduler.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getGroupShareInfo(currentIdx).compose(RxSchedulers.observableToMain()), callback);
    }

    /**
     * 推荐创建专属圈
     * @param currentIdx
     * @param createModel
     * @param callback
     */
    public static void remindCreatePartyGroup(String currentIdx, int createModel, SimpleHttpCallback<PartyGroupOperateModel> callback) {
        // Builds IGroupChatApi from the LIVE_API client, so this endpoint goes to that client's
        // base URL and not the one groupChatApi() tracks. Unlike USER and CHAT, it is used without
        // a null check.
        ApiConstants.LIVE_API.subscribe2(ApiConstants.LIVE_API.createService(IGroupChatApi.class).remindCreatePartyGroup(currentIdx, createModel), callback);

    }

    /**
     * @param request
     *
     */
    public static void exitMatchGroup(GroupMatchRequest request, HttpCallback<MatchGroupResult> callback) {
        // The GroupMatchRequest object goes to the endpoint as given.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).exitMatchGroup(request), callback);
    }


    /**
     * 获取圈子待审核申请数
     * @param params currentIdx
     */
    public static void getUnReviewApplyCount(String params, HttpCallback<UnReviewApplyCountBean> callback) {
        // The single string argument is passed as the endpoint's only parameter.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getUnReviewApplyCount(params), callback);
    }

    /**
     * @param proposalId
     *
     */
    public static void getApplyDetail(Long proposalId, Long currentIdx, HttpCallback<ApplyRecordModel> callback) {
        // Both ids are boxed Longs and are forwarded unchanged, null included.
        groupChatApi().request(groupChatApi().createService(IGroupChatApi.class).getApplyDetail(proposalId, currentIdx), callback);
    }

    /**
     * 不可存活群是否已通知
     * @param currentIdx
     * @param callback
     */
    public static void getNoticeInfo(long currentIdx, IHttpCallback<NoticeInfoModel> callback) {
        // Delivered through subscribe2 to an IHttpCallback typed for NoticeInfoModel.
        groupChatApi().subscribe2(groupChatApi().createService(IGroupChatApi.class).noticeInfo(currentIdx), callback);
    }

}
