package app.nearby

import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.api.IReportApi
import cn.syvefen.android.chatroom.bean.BaseGroupResponse
import cn.syvefen.android.chatroom.bean.CheckGroupStatusBean
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.bean.GroupOperationModel
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.chatroom.bean.TagGroupModel
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

/**
 * The group square's server calls (join, match, status checks, group and room creation) on the
 * group-message host, and the share-status check on the report host. Each answer comes on the
 * main thread; the caller subscribes.
 */
object GroupRepository {

    private const val TAG_GROUP_PAGE_SIZE = "20"

    private fun groupApi(): IGroupApi = ApiConstants.GROUP_MSG.create(IGroupApi::class.java)

    private fun <T> Observable<HttpResult<T>>.onMain(): Observable<HttpResult<T>> =
        compose(RxSchedulers.observableToMain())

    /** Drops the null values: the form and JSON bodies take only the parameters that are set. */
    private fun Map<String, Any?>.present(): Map<String, Any> {
        val result = LinkedHashMap<String, Any>()
        for ((key, value) in this) {
            if (value != null) result[key] = value
        }
        return result
    }

    /** Matches the user into a group for the request's tags. */
    fun matchGroup(request: GroupMatchRequest): Observable<HttpResult<MatchGroupResult>> =
        groupApi().matchGroup(request).onMain()

    /** The result of the user's running match (the quick match page polls it). */
    fun quickMatch(request: GroupMatchRequest): Observable<HttpResult<MatchGroupResult>> =
        groupApi().checkMatchGroupResult(request).onMain()

    /** Sends an application to join a group that reviews its members. */
    fun applyJoinGroup(params: Map<String, Any?>): Observable<HttpResult<BaseGroupResponse>> =
        groupApi().submitJoinGroupApply(params.present()).onMain()

    /** Whether a group can be opened (the answer's desc says why not). */
    fun getGroupDetail(groupId: String): Observable<HttpResult<BaseGroupResponse>> =
        groupApi().checkGroupStatus(groupId).onMain()

    /** The group's state and the user's state in it. */
    fun checkGroupStatus(groupId: String?): Observable<HttpResult<CheckGroupStatusBean>> =
        groupApi().checkGroupStatus2(groupId).onMain()

    /** Whether the user may join or apply to the group. */
    fun checkJoinQualification(groupId: String?): Observable<HttpResult<GroupOperationModel>> =
        groupApi().applyCheck(groupId).onMain()

    fun joinGroupV2(groupId: String?, source: Int?, applyId: String?): Observable<HttpResult<JoinGroupV2Bean>> =
        groupApi().joinGroupV2(groupId, applyId, source).onMain()

    /** Whether the group's profile may be changed now. */
    fun checkModifyStatus(groupId: String?): Observable<HttpResult<GroupModifyCheckParentModel>> =
        groupApi().groupModifyCheck(groupId).onMain()

    /** The first page of groups with the tag. */
    fun getTagGroup(tagId: String): Observable<HttpResult<TagGroupModel>> =
        groupApi().getMessageGroupList("", TAG_GROUP_PAGE_SIZE, tagId).onMain()

    /** Whether the user may create or join more groups. */
    fun getLimitCheck(): Observable<HttpResult<LimitCheckModel>> =
        groupApi().userLimitCheck().onMain()

    fun getSchoolInfo(): Observable<HttpResult<UserSchoolInfo>> =
        groupApi().getUserSchoolInfo().onMain()

    /** Creates a group in a classify from the edited profile. */
    fun createClassifyGroup(params: Map<String, Any?>): Observable<HttpResult<ClassifyGroupCreateSuccessBean>> =
        groupApi().createGroupMessageClassify(params.present()).onMain()

    /** Whether the group may create a chat room now. */
    fun loadGroupBase(groupId: String?): Observable<HttpResult<GroupBaseResultBean>> =
        groupApi().chatCreateCheck(groupId).onMain()

    /** Creates the group's chat room with the chosen settings. */
    fun submitRoomConfig(params: GroupCreateRoomConfigParamReq?): Observable<HttpResult<GroupBaseResultBean>> =
        groupApi().createChatRoom(params).onMain()

    /** Whether the room (or group) may be shared to the given scene now; the toast says why not. */
    fun checkShareStatus(bizId: Int?, sceneId: Int?, roomId: Long?): Observable<HttpResult<HttpNormalResult>> =
        ApiConstants.REPORT_API.create(IReportApi::class.java).checkShareStatus(bizId, sceneId, roomId).onMain()
}
