/*
 * Declares the group-chat HTTP endpoints as a Retrofit service, bound by @Host to the domain key
 * api-group-message. Every method returns an RxJava Observable of HttpResult wrapping a bean, so
 * nothing is sent until a caller subscribes, and each subscription issues its own request.
 * Parameters travel three ways: query strings on GET calls, form fields under @FormUrlEncoded, and
 * JSON bodies for the match, welcome, manager and batch-report calls. Several methods pair a check
 * with an action, such as the create check before create and applyCheck before submitting an
 * apply, but the interface itself enforces no order.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chat.bean.SetCommonResultPro
import cn.syvefen.android.chatroom.bean.BaseGroupResponse
import cn.syvefen.android.chatroom.bean.CheckGroupStatusBean
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.GroupChatEnterBean
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.bean.GroupMachineCheckResBean
import cn.syvefen.android.chatroom.bean.GroupManagerRequest
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.bean.GroupOperationModel
import cn.syvefen.android.chatroom.bean.GroupReportBatchRequest
import cn.syvefen.android.chatroom.bean.GroupUserModelInfo
import cn.syvefen.android.chatroom.bean.GroupWelcomeRequest
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.chatroom.bean.TagGroupModel
import cn.syvefen.android.chatroom.bean.UserKickOffRejoinParentInfo
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 跟群相关的接口
 *
 */
@Host(domainKey = "api-group-message")
interface IGroupApi {
    @GET("message/chat/create/check")
    fun chatCreateCheck(@Query("groupId") groupId: String?): Observable<HttpResult<GroupBaseResultBean>>

    /**
     * 修改群相关信息，校验前接口
     */
    @GET("messageMatch/groupModifyCheck")
    fun groupModifyCheck(@Query("groupId") groupId: String?): Observable<HttpResult<GroupModifyCheckParentModel>>

    //创建群聊
    @POST("message/chat/create")
    fun createChatRoom(@Body paramReq: GroupCreateRoomConfigParamReq?): Observable<HttpResult<GroupBaseResultBean>>

    /**
     * 校验是否可以申请加入和创建群聊
     */
    @GET("message/checkGroupMessageClassify")
    fun checkGroupAuthority(@QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<HttpResult<GroupOperationModel>>

    /**
     * 创建分类群聊
     */
    @FormUrlEncoded
    @POST("message/createGroupMessageClassify")
    fun createGroupMessageClassify(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ClassifyGroupCreateSuccessBean>>

    /**
     * 获取群名和群Id列表
     */
    @GET("tagSquare/getMessageGroupListV2")
    fun getMessageGroupList(
        @Query("searchId") searchId: String,
        @Query("pageSize") pageSize: String,
        @Query("tagId") tagId: String
    ): Observable<HttpResult<TagGroupModel>>


    /**
     * 校验用户学校信息
     */
    @GET("message_square/check_user_school")
    fun checkUserSchool(): Observable<HttpResult<GroupOperationModel>>

    /**
     * 获取大学列表
     */
    @GET("message_square/get_user_school_list")
    fun getUserSchoolInfo(): Observable<HttpResult<UserSchoolInfo>>


    /**
     * Both locator and content go into the URL query. Content is therefore URL-encoded and limited
     * by URL length rather than sent as a body. Either value left null is omitted.
     */
    @GET("message/getMachineCheckRes")
    fun getMachineCheckRes(@Query("locator") locator: String?, @Query("content") content: String?): Observable<HttpResult<GroupMachineCheckResBean>>

    /**
     * 申请加入群聊前校验
     */
    @GET("message/applyCheck")
    fun applyCheck(@Query("groupId") groupId: String?): Observable<HttpResult<GroupOperationModel>>

    /**
     * 校验群组状态
     */
    @GET("message/checkGroupStatus")
    fun checkGroupStatus(@Query("groupId") groupId: String): Observable<HttpResult<BaseGroupResponse>>

    /**
     * Separate from checkGroupStatus: it uses a different path under message_square, takes a
     * nullable groupId and returns CheckGroupStatusBean instead of BaseGroupResponse.
     */
    @GET("message_square/checkGroupInfoStatus")
    fun checkGroupStatus2(@Query("groupId") groupId: String?): Observable<HttpResult<CheckGroupStatusBean>>


    /**
     * 上报用户进群
     */
    @FormUrlEncoded
    @POST("message/report")
    fun reportUserEnterGroup(@Field("groupId") groupId: String?, @Field("sceneId") sceneId: Int?): Observable<HttpResult<GroupChatEnterBean>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("message/submitApply")
    fun submitJoinGroupApply(@Body map: Map<String, @JvmSuppressWildcards Any>?): Observable<HttpResult<BaseGroupResponse>>

    //设置自定义群头像
    @FormUrlEncoded
    @POST("message/setGroupHeadPortrait")
    fun setGroupHeadPortrait(
        @Field("groupId") groupId: String?,
        @Field("imgUrl") imgUrl: String?
    ): Observable<HttpResult<Any>>

    /**
     * 群聊匹配
     */
    @POST("messageMatch/matchGroup")
    fun matchGroup(@Body request: GroupMatchRequest): Observable<HttpResult<MatchGroupResult>>

    /**
     * 判断群组是否匹配成功
     */
    @POST("messageMatch/checkMatchGroupResult")
    fun checkMatchGroupResult(@Body request: GroupMatchRequest): Observable<HttpResult<MatchGroupResult>>

    /**
     * 批量获取群资料
     */
    @GET("message/getGroupProfilebatch")
    fun getGroupProfilebatch(@Query("groupIds") groupId: String?): Observable<HttpResult<TagGroupModel>>

    /**
     * 获取群成员
     */
    @GET("message/getGroupUserList")
    fun getGroupUserList(
        @Query("groupId") groupId: String?,
        @Query("sortType") sortType: Int
    ): Observable<HttpResult<GroupUserModelInfo>>

    /**
     * 欢迎新用户加入群聊
     */
    @POST("push/sendNewUserWelcomePush")
    fun sendNewUserWelcomePush(@Body req: GroupWelcomeRequest): Observable<HttpResult<SetCommonResultPro>>

    /**
     * 管理员更改群成员角色
     */
    @POST("message/manager/setup")
    fun managerSetup(@Body req: GroupManagerRequest): Observable<HttpResult<SetCommonResultPro>>

    /**
     * 批量上报群成员信息
     */
    @POST("message/reportBatch")
    fun reportBatch(@Body req: ArrayList<GroupReportBatchRequest>): Observable<HttpResult<SetCommonResultPro>>


    /**
     * 用户limit相关
     */
    @POST("message/userLimitCheck")
    fun userLimitCheck(): Observable<HttpResult<LimitCheckModel>>

    /**
     * 获取用户被踢出群后，重新加入的信息
     */
    @GET("message/user/getUserKickOffRejoinInfo")
    fun getUserKickOffRejoinInf(@Query("groupId") groupId: String?): Observable<HttpResult<UserKickOffRejoinParentInfo>>

    /**
     * Form-encoded join that posts groupId, applyId and source. Any null field is dropped from the
     * form, and source is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("message/joinGroupV2")
    fun joinGroupV2(
        @Field("groupId") groupId: String?,
        @Field("applyId") applyId: String?,
        @Field("source") source: Int?
    ): Observable<HttpResult<JoinGroupV2Bean>>
}
