/*
 * Retrofit declarations for the group chat endpoints, sent to the base URL that @Host's domain key
 * selects. Most methods return an RxJava Observable of HttpResult, so a request starts when the
 * caller subscribes. getGroupMemberList and getGroupList return a Call instead. Form-encoded POSTs
 * send @Field values and @FieldMap entries as form fields, GETs send @Query values in the URL, and
 * @Body objects go through the configured converter. Retrofit leaves out a @Query or @Field whose
 * value is null, but it rejects a null value inside a @QueryMap or @FieldMap with an
 * IllegalArgumentException.
 */
package cn.syvefen.android.component.group.api;

import cn.syvefen.android.chat.bean.GroupMessageParentModel;
import cn.syvefen.android.chat.bean.GroupUserInfo;
import cn.syvefen.android.chat.bean.GroupUserModel;
import cn.syvefen.android.chat.bean.NoticeInfoModel;
import cn.syvefen.android.chat.bean.SetCommonResult;
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean;
import cn.syvefen.android.chatroom.bean.GroupMatchRequest;
import cn.syvefen.android.chatroom.bean.GroupShareInfoModel;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.chatroom.bean.MatchGroupResult;
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel;
import cn.syvefen.android.component.cg.bean.GroupChatImageBean;
import cn.syvefen.android.component.group.bean.ApplyRecordModel;
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean;
import cn.syvefen.android.component.group.bean.ClassifyBean;
import cn.syvefen.android.component.group.bean.ClassifyContent;
import cn.syvefen.android.component.group.bean.CommonResult;
import cn.syvefen.android.component.group.bean.CreateInviteRecordBean;
import cn.syvefen.android.component.group.bean.GmNoticeBoard;
import cn.syvefen.android.component.group.bean.GroupApplyModel;
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult;
import cn.syvefen.android.component.group.bean.GroupClassifySortBean;
import cn.syvefen.android.component.group.bean.GroupCloseFriendListModel;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.group.bean.GroupConfigParamReq;
import cn.syvefen.android.component.group.bean.GroupEditBean;
import cn.syvefen.android.component.group.bean.GroupExitCodeBean;
import cn.syvefen.android.component.group.bean.GroupExitRes;
import cn.syvefen.android.component.group.bean.GroupInfoBean;
import cn.syvefen.android.component.group.bean.GroupMessageTopChatListModel;
import cn.syvefen.android.component.group.bean.GroupNeedReviewBean;
import cn.syvefen.android.component.group.bean.GroupOpenInfoBean;
import cn.syvefen.android.component.group.bean.GroupRemarkList;
import cn.syvefen.android.component.group.bean.GroupSquareClassInfos;
import cn.syvefen.android.component.group.bean.GroupUserListModel;
import cn.syvefen.android.component.group.bean.GroupUserPartyCard;
import cn.syvefen.android.component.group.bean.HistoryMessage;
import cn.syvefen.android.component.group.bean.HttpCommonResult;
import cn.syvefen.android.component.group.bean.JoinGroupModel;
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean;
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList;
import cn.syvefen.android.component.group.bean.SetSchoolResult;
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult;
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel;
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean;
import cn.syvefen.android.component.group.bean.UserEducationInfo;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 群聊接口 (group chat): joining and leaving, members, settings, applies, classify and square lists,
 * school info. Served by the group message host, like {@code chatroom.api.IGroupApi}.
 */
@Host(domainKey = "api-group-message")
public interface IGroupChatApi {

    // ---------------- 进群 / 退群 / 成员 ----------------

    /** 邀请用户进群: userIdEcpts are the invited users, comma separated. */
    @FormUrlEncoded
    @POST("message/joinGroup")
    Observable<HttpResult<JoinGroupModel>> joinGroupMessage(@Field("groupId") String groupId,
                                                            @Field("userIdEcpts") String userIdEcpts);

    /**
     * Answers the same GroupExitRes as kickOutUser, so result and failedDesc are read the same way
     * when the user leaves.
     */
    @FormUrlEncoded
    @POST("message/exitGroup")
    Observable<HttpResult<GroupExitRes>> exitGroupMessage(@Field("groupId") String groupId);

    /** 踢人: deleteUserIdEcpts may hold several encrypted ids, comma separated. */
    @FormUrlEncoded
    @POST("message/kickOutUser")
    Observable<HttpResult<GroupExitRes>> kickOutUser(@Field("groupId") String groupId,
                                                     @Field("deleteUserIdEcpts") String deleteUserIdEcpts);

    /**
     * A GET with the id in the query; the payload is the group's GmNoticeBoard.
     */
    @GET("message/enterGroup")
    Observable<HttpResult<GmNoticeBoard>> enterGroup(@Query("groupId") String groupId);

    /**
     * Takes the id as a primitive long, unlike the String id of enterGroup, so callers convert
     * between the two.
     */
    @GET("message/getGroupExitTitle")
    Observable<HttpResult<GroupExitCodeBean>> getGroupExitTitle(@Query("groupId") long groupId);

    /**
     * Only the annotation names reach the wire: the Java targetUserIds is sent as the field
     * userIdEcpts.
     */
    @FormUrlEncoded
    @POST("message/createGroupMessageV2")
    Observable<HttpResult<ClassifyGroupCreateSuccessBean>> createGroupMessageV2(@Field("userIdEcpts") String targetUserIds,
                                                                                @Field("groupName") String groupName);

    /**
     * A POST without a body parameter: groupId travels in the URL query, not in a form.
     */
    @POST("message/activationGroup")
    Observable<HttpResult<Object>> activationGroup(@Query("groupId") String groupId);

    /**
     * Both ids go in the query string; the target is given by its encrypted id.
     */
    @GET("message/getGroupUserInfo")
    Observable<HttpResult<GroupUserInfo>> getGroupUserInfo(@Query("groupId") String groupId,
                                                          @Query("targetUserIdEcpt") String targetUserIdEcpt);

    /** Cached by the caller (ApiClient.requestWithCache), so a Call rather than an Observable. */
    @GET("message/getGroupUserList")
    Call<HttpResult<GroupUserListModel>> getGroupMemberList(@QueryMap Map<String, Object> queryMap);

    /**
     * Retrofit URL-encodes searchKey, so the caller may pass raw text, including spaces or Chinese
     * characters.
     */
    @GET("message/searchGroupUser")
    Observable<HttpResult<GroupUserListModel>> searchGroupUser(@Query("groupId") String groupId,
                                                              @Query("searchKey") String searchKey);

    /** userIdEcptList: encrypted user ids, comma separated; answers a map keyed by those ids. */
    @GET("message/getUserModelByUserList")
    Observable<HttpResult<Map<String, GroupUserModel>>> getUserModelByUserList(@Query("groupId") String groupId,
                                                                              @Query("userIdEcptList") String userIdEcptList);

    /**
     * Each map entry becomes one query parameter through its toString; a null value makes Retrofit
     * throw instead of skipping the entry.
     */
    @GET("message/getGMCloseFriendList")
    Observable<HttpResult<GroupCloseFriendListModel>> getGMCloseFriendList(@QueryMap Map<String, Object> queryMap);

    /**
     * The payload is a bare list of party cards, with no page wrapper.
     */
    @GET("message/getGroupPartyInfo")
    Observable<HttpResult<List<GroupUserPartyCard>>> getGroupPartyInfo(@Query("groupId") String groupId);

    /**
     * The Java parameter page is sent as pageNum, and groupId is a long here.
     */
    @GET("message/getHistoryMessage")
    Observable<HttpResult<HistoryMessage>> getHistoryMessage(@Query("groupId") long groupId,
                                                             @Query("pageNum") int page);

    // ---------------- 群信息 / 设置 ----------------

    /** Cached by the caller (ApiClient.requestWithCache), so a Call rather than an Observable. */
    @GET("message/getGroupList")
    Call<HttpResult<GroupMessageParentModel>> getGroupList(@Query("groupIdList") String groupIdList);

    /**
     * Same path and query as getGroupList, but as an Observable for callers that skip the cache.
     */
    @GET("message/getGroupList")
    Observable<HttpResult<GroupMessageParentModel>> getGroupList2(@Query("groupIdList") String groupIdList);

    /**
     * The whole id list goes in a single query value, groupIdList, as the caller formats it.
     */
    @GET("message/getMyGroupSetting")
    Observable<HttpResult<MyGroupSettingModelList>> getMyGroupSetting(@Query("groupIdList") String groupIdList);

    /**
     * Parameters come only from the map, so its keys must match the server's query names and its
     * values must not be null.
     */
    @GET("message/getGroupInfo")
    Observable<HttpResult<GroupInfoBean>> getGroupInfo(@QueryMap Map<String, Object> params);

    /**
     * A boxed Long: a null id drops the groupId parameter instead of failing here.
     */
    @GET("message/checkGroupStatus")
    Observable<HttpResult<CheckGroupStatusBean>> checkGroupStatus(@Query("groupId") Long groupId);

    /**
     * Sent as a converter-serialized body, not as a form; GroupConfigParamReq leaves fields null
     * unless they are set, and type says which one changes.
     */
    @POST("message/setGroupConfig")
    Observable<HttpResult<ModifyGroupInfoBean>> setGroupConfig(@Body GroupConfigParamReq groupConfigParamReq);

    /**
     * Has no parameters; the result depends only on the signed-in user.
     */
    @GET("message/getGroupConfigLimit")
    Observable<HttpResult<GroupConfigLimitModel>> getGroupConfigLimit();

    /**
     * needReview is a plain int, while a null groupId would drop that field from the form.
     */
    @FormUrlEncoded
    @POST("message/setGroupNeedReview")
    Observable<HttpResult<GroupNeedReviewBean>> setGroupNeedReview(@Field("groupId") Long groupId,
                                                                   @Field("needReview") int needReview);

    /**
     * Same shape as setGroupNeedReview: a boxed id and an int flag, sent as form fields.
     */
    @FormUrlEncoded
    @POST("message/setGroupOpen")
    Observable<HttpResult<GroupOpenInfoBean>> setGroupOpen(@Field("groupId") Long groupId,
                                                           @Field("open") int open);

    /**
     * The payload is GroupEditBean, whose auditStatus tells whether an earlier edit is still under
     * review.
     */
    @GET("message/getEditInfo")
    Observable<HttpResult<GroupEditBean>> getEditInfo(@Query("groupId") long groupId);

    /**
     * Takes a FieldMap, not a GroupEditParamReq, so the caller writes each form key itself; a null
     * value in the map makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("message/updateEditInfo")
    Observable<HttpResult<GroupOpenInfoBean>> updateEditInfo(@FieldMap Map<String, Object> groupEditParamReq);

    /**
     * type picks which icon set comes back, as GroupSquareClassInfos.
     */
    @GET("message/getIconList")
    Observable<HttpResult<GroupSquareClassInfos>> getIconList(@Query("type") int type);

    /**
     * The Java targetUserIds is sent as targetUserIdEcpts; optCode is passed through unchanged as
     * the operation code.
     */
    @FormUrlEncoded
    @POST("message/manager/setupManager")
    Observable<HttpResult<SetCommonResult>> setupManager(@Field("groupId") long groupId,
                                                         @Field("targetUserIdEcpts") String targetUserIds,
                                                         @Field("optCode") int optCode);

    /**
     * Returns every remark of the group in one GroupRemarkList, with no paging parameters.
     */
    @GET("message/getGroupAllRemark")
    Observable<HttpResult<GroupRemarkList>> getGroupAllRemark(@Query("groupId") long groupId);

    /**
     * Here the id is a String form field, while neighbouring setters take a long.
     */
    @FormUrlEncoded
    @POST("message/privateChatCheck")
    Observable<HttpResult<CommonResult>> privateChatCheck(@Field("groupId") String groupId);

    /** 设置圈子会话限制 */
    @FormUrlEncoded
    @POST("message/setChatCreateLimit")
    Observable<HttpResult<SetCommonResult>> setChatCreateLimit(@Field("groupId") long groupId,
                                                               @Field("chatLimit") int chatLimit);

    /**
     * atLimit is sent as given; showAtOthers reads the related state.
     */
    @FormUrlEncoded
    @POST("message/setupAtOthers")
    Observable<HttpResult<SetCommonResult>> setupAtOthers(@Field("groupId") long groupId,
                                                          @Field("atLimit") int atLimit);

    /**
     * The payload is a bare Boolean inside HttpResult.
     */
    @GET("message/showAtOthers")
    Observable<HttpResult<Boolean>> showAtOthers(@Query("groupId") long groupId);

    /**
     * All ids travel in the single field topConversationIds, and the one topStatus applies to each
     * of them.
     */
    @FormUrlEncoded
    @POST("message/batchTopConversations")
    Observable<HttpResult<Object>> batchTopConversations(@Field("topConversationIds") String topConversationIds,
                                                         @Field("topStatus") int topStatus);

    /**
     * No parameters; it answers the user's pinned chats as one model.
     */
    @GET("message/getTopChatList")
    Observable<HttpResult<GroupMessageTopChatListModel>> getTopChatList();

    /**
     * The Java parameter currentIdx is sent as groupId.
     */
    @GET("message/noticeInfo")
    Observable<HttpResult<NoticeInfoModel>> noticeInfo(@Query("groupId") long currentIdx);

    // ---------------- 申请 / 邀请 / 互动验证 ----------------

    @GET("message/getAllApplyList")
    Observable<HttpResult<GroupApplyModel>> getAllApplyList(@Query("groupId") Long groupId,
                                                            @Query("type") int type);

    /**
     * Takes the id as a String, while getAllApplyList and getApplyDetail take a Long.
     */
    @GET("message/getUnReviewApplyCount")
    Observable<HttpResult<UnReviewApplyCountBean>> getUnReviewApplyCount(@Query("groupId") String groupId);

    /**
     * Both ids are boxed Longs, so a null one is left out of the query.
     */
    @GET("message/getApplyDetail")
    Observable<HttpResult<ApplyRecordModel>> getApplyDetail(@Query("groupId") Long groupId,
                                                            @Query("proposalId") Long proposalId);

    /**
     * A form-encoded POST whose fields come entirely from the map; entries must not be null.
     */
    @FormUrlEncoded
    @POST("message/reviewApply")
    Observable<HttpResult<UnFriendlyCommonResult>> reviewApply(@FieldMap Map<String, Object> params);

    /**
     * The map is the request body, serialized by the converter, with no form encoding.
     */
    @POST("message/createInviteRecord")
    Observable<HttpResult<CreateInviteRecordBean>> createInviteRecord(@Body Map<String, Object> params);

    /**
     * uniqueStamp is passed through as a string along with the long group id.
     */
    @FormUrlEncoded
    @POST("message/unFriendlyJoinConfirm")
    Observable<HttpResult<UnFriendlyCommonResult>> unFriendlyJoinConfirm(@Field("groupId") long groupId,
                                                                         @Field("uniqueStamp") String uniqueStamp);

    /**
     * One GET by group id that answers the whole user list model, with no paging.
     */
    @GET("message/getUnFriendlyUserList")
    Observable<HttpResult<UnFriendlyUserParentModel>> getUnFriendlyUserList(@Query("groupId") long groupId);

    /**
     * codeSwitch is sent as an int form field, the value chosen by the caller.
     */
    @FormUrlEncoded
    @POST("message/inviteUnFriendlySwitch")
    Observable<HttpResult<UnFriendlyCommonResult>> inviteUnFriendlySwitch(@Field("groupId") long groupId,
                                                                          @Field("codeSwitch") int codeSwitch);

    /**
     * A String id in the query; the payload is the group's share info.
     */
    @GET("message/getGroupShareInfo")
    Observable<HttpResult<GroupShareInfoModel>> getGroupShareInfo(@Query("groupId") String groupId);

    // ---------------- 进圈校验 / 匹配 ----------------

    @POST("message/userLimitCheck")
    Observable<HttpResult<LimitCheckModel>> userLimitCheck();

    /**
     * Same path as userLimitCheck, but form-encoded with a groupId field; the call above sends no
     * parameters.
     */
    @FormUrlEncoded
    @POST("message/userLimitCheck")
    Observable<HttpResult<LimitCheckModel>> userLimitCheckByGroupId(@Field("groupId") long groupId);

    /**
     * Uses the messageMatch/ prefix on the same host, and the request is a converter-serialized
     * body.
     */
    @POST("messageMatch/exitMatchGroup")
    Observable<HttpResult<MatchGroupResult>> exitMatchGroup(@Body GroupMatchRequest request);

    /** 推荐创建专属圈 (sent through the live-api client by its caller). */
    @GET("square/remindCreatePartyGroup")
    Observable<HttpResult<PartyGroupOperateModel>> remindCreatePartyGroup(@Query("groupId") String groupId,
                                                                          @Query("createModel") int createModel);

    // ---------------- 圈子广场 / 分类 ----------------

    @GET("message_square/getGroupDetailList")
    Observable<HttpResult<GroupClassifyDetailResult>> getGroupDetailList(@QueryMap Map<String, Object> paramsMap);

    /**
     * Shares GroupClassifyDetailResult with getGroupDetailList and getHotGroupList, so one page
     * model with pageNum and totalPage serves all three.
     */
    @GET("message_square/searchGroupList")
    Observable<HttpResult<GroupClassifyDetailResult>> onSearchGroupList(@QueryMap Map<String, Object> paramsMap);

    /**
     * Query parameters come only from the map, as with the other square lists.
     */
    @GET("message_square/getHotGroupList")
    Observable<HttpResult<GroupClassifyDetailResult>> getHotGroupList(@QueryMap Map<String, Object> paramsMap);

    /**
     * The Java name getGroupClassfyList differs from the path getGroupClassifyContent; only the
     * path is sent.
     */
    @GET("message_square/getGroupClassifyContent")
    Observable<HttpResult<ClassifyContent>> getGroupClassfyList(@Query("type") int type);

    /**
     * Lives under message/, not message_square/, and filters by resourceType.
     */
    @GET("message/getClassify")
    Observable<HttpResult<List<ClassifyBean>>> getClassify(@Query("resourceType") int resourceType);

    /**
     * No parameters; it answers a bare list of class entries, whose selected flag the page sets.
     */
    @GET("message_square/getGroupClassifyList")
    Observable<HttpResult<List<GroupClassifySortBean>>> getGroupClassifyList();

    // ---------------- 图片 / 校园 / 运营 ----------------

    @GET("message/checkUserCanUpLoadImage")
    Observable<HttpResult<HttpCommonResult>> checkUserCanUpLoadImage(@QueryMap Map<String, Object> map);

    /**
     * A form POST built only from the map; null values are rejected by Retrofit.
     */
    @FormUrlEncoded
    @POST("message/upLoadGroupImage")
    Observable<HttpResult<HttpCommonResult>> upLoadGroupImage(@FieldMap Map<String, Object> map);

    /**
     * No parameters; it answers the official image set as a GroupChatImageBean.
     */
    @GET("message/getOfficialImage")
    Observable<HttpResult<GroupChatImageBean>> getOfficialImage();

    /**
     * Answers the same UserEducationInfo type as getSchoolList.
     */
    @GET("message_square/getMajorAndYear")
    Observable<HttpResult<UserEducationInfo>> getMajorAndYear();

    /**
     * size and pageNum page the search results; searchKey is URL-encoded by Retrofit.
     */
    @GET("message_square/getSchoolList")
    Observable<HttpResult<UserEducationInfo>> getSchoolList(@Query("searchKey") String searchKey,
                                                            @Query("size") int size,
                                                            @Query("pageNum") int pageNum);

    /**
     * Form fields come from the map, as in updateUserSchool.
     */
    @FormUrlEncoded
    @POST("message_square/addUserSchool")
    Observable<HttpResult<SetSchoolResult>> addUserSchool(@FieldMap Map<String, Object> map);

    /**
     * Same map-to-form shape as addUserSchool, on a different path.
     */
    @FormUrlEncoded
    @POST("message_square/updateUserSchool")
    Observable<HttpResult<SetSchoolResult>> updateUserSchool(@FieldMap Map<String, Object> map);

    /**
     * The school record id is sent as a String form field.
     */
    @FormUrlEncoded
    @POST("message_square/deleteUserSchool")
    Observable<HttpResult<SetSchoolResult>> deleteUserSchool(@Field("id") String id);

    /** 漂浮窗的运营接口 */
    @FormUrlEncoded
    @POST("message/levitateOperator")
    Observable<HttpResult<Object>> sendLevitateOperator(@Field("name") String name,
                                                        @Field("operation") String operation);
}
