/*
 * Loads the lists shown when adding people to a group and carries out the invites. The fetch
 * methods publish server results to LiveData and post null on errors. A join is built as two
 * Observables, one for friendly and one for unfriendly members, and observe combines them into a
 * single result on joinResultLiveData. Friendly members are joined directly unless the group needs
 * review and the caller cannot manage it, or the group has classifyType 1. In those cases they go
 * through the invite-record flow, which unfriendly members always use, and that flow sends one
 * chat invite per user.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.context.AppHolder
import app.group.api.GroupChatApiService
import app.group.api.GroupChatRepository
import app.groupchat.util.getMyInfoInGroup
import app.groupchat.util.toArrayList
import app.http.HttpCallback
import app.profile.UserSession
import app.rxutil.BooleanConsumer
import app.user.UserRequests
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.CreateInviteRecordBean
import cn.syvefen.android.component.group.bean.GroupCloseFriendListModel
import cn.syvefen.android.component.group.bean.JoinGroupModel
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.component.group.callback.IJoinCallBack
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class GroupAddUserViewModel(app: Application) : BaseSelectViewModel(app) {
    val closeFriendListLiveData = MutableLiveData<GroupCloseFriendListModel?>()
    val unFriendlyUserLiveData = MutableLiveData<UnFriendlyUserParentModel?>()
    val groupUsersLiveData = MutableLiveData<List<GroupUserModel?>?> ()
    val groupNameLiveData = MutableLiveData<String?>()
    val joinResultLiveData = MutableLiveData<Boolean?>()

    fun fetchUnFriendlyUsers(groupId: Long) {
        GroupChatApiService.getUnFriendlyUserList(groupId, object : SimpleHttpCallback<UnFriendlyUserParentModel?>() {
            override fun onNext(userParentModel: UnFriendlyUserParentModel?) {
                unFriendlyUserLiveData.setValue(userParentModel)
            }

            override fun onError(code: Int, msg: String?) {
                // Null tells observers that the request failed.
                unFriendlyUserLiveData.setValue(null)
            }
        })
    }

    fun fetchCloseFriendUsers(queryMap: Map<String, Any>) {
        // This sends the same request as fetchCloseFriendList but publishes only the model's user
        // list. A null model leaves groupUsersLiveData unchanged, while an error posts null.
        register(GroupChatRepository.getCloseFriendList(queryMap).subscribeWith(HttpSubscriber.create(
            object : HttpCallback<GroupCloseFriendListModel?>() {
                override fun onNext(model: GroupCloseFriendListModel?) {
                    if (model != null) {
                        groupUsersLiveData.setValue(model.userList)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    groupUsersLiveData.setValue(null)
                }
            })))
    }

    fun fetchCloseFriendList(queryMap: Map<String, Any>) {
        // This publishes the whole model. A null model is ignored, and an error posts null.
        register(GroupChatRepository.getCloseFriendList(queryMap).subscribeWith(HttpSubscriber.create(
            object : HttpCallback<GroupCloseFriendListModel?>() {
                override fun onNext(model: GroupCloseFriendListModel?) {
                    if (model != null) {
                        closeFriendListLiveData.setValue(model)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    closeFriendListLiveData.setValue(null)
                }
            })))
    }

    fun createUnFriendlyJoinObservable(groupId: String?, selectedMembers: List<GroupUserModel>): Observable<Boolean> {
        // Both callbacks emit true, so this side never makes the combined result in observe false.
        // The emitter is never completed.
        return Observable.create { e: ObservableEmitter<Boolean> ->
            joinUnFriendlyUsers(groupId, selectedMembers, object : IJoinCallBack {
                override fun joinSuccess() {
                    e.onNext(true)
                }

                override fun joinFailed() {
                    e.onNext(true)
                }
            })
        }
    }

    fun createFriendlyJoinObservable(groupId: String, selectedMember: List<GroupUserModel>): Observable<Boolean> {
        // A failed join emits false, which makes the combined result in observe false.
        return Observable.create { e: ObservableEmitter<Boolean> ->
            joinFriendlyUsers(groupId, selectedMember, object : IJoinCallBack {
                override fun joinSuccess() {
                    e.onNext(true)
                }

                override fun joinFailed() {
                    e.onNext(false)
                }
            })
        }
    }

    private fun joinFriendlyUsers(
        groupId: String,
        selectedMembers: List<GroupUserModel>?,
        back: IJoinCallBack
    ) {
        // The local group record is read asynchronously and the rest runs in its callback. A null
        // record counts as needing no review and not being classifyType 1.
        GroupChatDbManager.getGroupInfo(groupId) { imGroupUser ->
            if (selectedMembers == null || selectedMembers.isEmpty()) {
                // An empty selection counts as success, so it does not fail the combined result.
                back.joinSuccess()
                return@getGroupInfo
            }
            var localNeedReview = false
            if (imGroupUser != null && imGroupUser.needReview == 1) {
                localNeedReview = true
            }
            var localHasManagerPermission = false
            // The caller may add members directly when their own member info in the group reports
            // canManage.
            if (GroupChatDriver.getInstance() != null && GroupChatDriver.getInstance()?.getMyInfoInGroup() != null
                && GroupChatDriver.getInstance()?.getMyInfoInGroup()!!.canManage()
            ) {
                localHasManagerPermission = true
            }
            // 普通人需要违禁友 才走邀请确认
            if ((localHasManagerPermission || !localNeedReview) && (imGroupUser == null || imGroupUser.classifyType != 1)) {
                //群主、管理员or后台未限制or普通群：直接进入群
                GroupChatApiService.joinGroup(groupId, TextUtils.join(",", selectedMembers.map { it.userIdEcpt }.toArrayList()), object : SimpleHttpCallback<JoinGroupModel?>() {
                    // The request carried the selected members' encrypted ids as one
                    // comma-separated string. A null body is also treated as a failure, with no
                    // toast.
                    override fun onNext(bean: JoinGroupModel?) {
                        // If joinResult is false, a toast is shown when a reason is given and the
                        // join is reported as failed.
                        if (bean != null && bean.joinResult) {
                            back.joinSuccess()
                        } else {
                            if (bean != null && !TextUtils.isEmpty(bean.joinFailedDesc)) {
                                ToastPresenter.showString(bean.joinFailedDesc)
                            }
                            back.joinFailed()
                        }
                    }

                    // Network or server errors report failure without showing a message.
                    override fun onError(code: Int, msg: String?) {
                        back.joinFailed()
                    }
                })
            } else {
                // Members that may not be added directly go through the invite-record flow with
                // the same callback, so the caller still gets exactly one result.
                joinUnFriendlyUsers(groupId, selectedMembers, back)
            }
        }
    }

    private fun joinUnFriendlyUsers(groupId: String?, selectedMembers: List<GroupUserModel>?, back: IJoinCallBack) {
        // The ids are built before any lookup, so a null or empty selection reports success
        // without a database read or request.
        val encryptIds = selectedMembers?.map { it.userIdEcpt }?.toArrayList()
        if (encryptIds == null || encryptIds.isEmpty()) {
            back.joinSuccess()
            return
        }
        // The group record is only needed for the invite messages' title, avatar and counts. The
        // request itself uses just the group id and the encrypted ids.
        GroupChatDbManager.getGroupInfo(groupId) { imGroupUser ->
            GroupChatApiService.createInviteRecord(groupId.stringToLong(), encryptIds, object : HttpCallback<CreateInviteRecordBean?>() {
                override fun onNext(bean: CreateInviteRecordBean?) {
                    // Success is reported before the per-user invites are sent, so the combined
                    // result does not wait for them.
                    if (bean != null && bean.status) {
                        back.joinSuccess()
                        applyInviteRecords(bean.data, groupId, imGroupUser, encryptIds)
                        GroupMsgSender.sendInviteUnFriendlyTip(groupId, selectedMembers)
                    } else {
                        // A null body or a false status reports failure, with a toast of desc only
                        // when the server supplied one.
                        if (bean != null && !TextUtils.isEmpty(bean.desc)) {
                            ToastPresenter.showString(bean.desc)
                        }
                        back.joinFailed()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    back.joinFailed()
                }
            })
        }
    }

    /**
     * Sends one chat invite per invited user, each after that user's app version has been fetched,
     * so messages go out in the order the version requests return. applyData is keyed by the
     * decrypted user id, and the applyId found there may be null when a user has no entry.
     */
    private fun applyInviteRecords(
            applyData: HashMap<String, CreateInviteRecordBean.ApplyBean>?,
            groupId: String?,
            imGroupUser: ImGroupBean?,
            encryptIds: ArrayList<String?>?
    ) {
        // Null ids send nothing.
        if (encryptIds == null) return
        for (encryptUserId in encryptIds) {
            // The decrypted id is both the key into applyData and the invite's recipient.
            val targetUserId = UserSession.decryptUserId(encryptUserId)
            // Only onNext is handled, so a user whose version request fails gets no invite.
            UserRequests.getTargetAppVersion2(encryptUserId, object : SimpleHttpCallback<UserAppVersion?>() {
                override fun onNext(userAppVersion: UserAppVersion?) {
                    val applyId = applyData?.get(targetUserId)?.applyId
                    val title = buildGroupTitle(imGroupUser)
                    // A missing group record falls back to an empty avatar and to "0" for member
                    // count and group code.
                    val avatar = imGroupUser?.groupAvatarUrl ?: ""
                    val memberCnt = imGroupUser?.userCnt ?: "0"
                    val groupUserId = imGroupUser?.groupCode ?: "0"
                    ChatMessageSender.sendGroupChatInvite(
                        applyId, groupId, title, avatar, memberCnt, groupUserId, targetUserId, userAppVersion
                    )
                }
            })
        }
    }

    /**
     * Uses the group name when it is non-empty. Otherwise it fills the default string with the
     * signature of the first member whose role is 1, or an empty string if there is none. A null
     * record also takes the default path.
     */
    private fun buildGroupTitle(imGroupUser: ImGroupBean?): String? {
        var title: String? = null
        if(TextUtils.isEmpty(imGroupUser?.groupName)){
            val creatorAlias = imGroupUser?.imUserList?.firstOrNull { t: ImGroupUserRelationBean -> t.role == 1 }
            title = String.format(AppHolder.getContext().resources
                .getString(R.string.c_ct_some_create_group_msg), creatorAlias?.imUserBean?.signature.orEmpty()) //群名为空是显示默认文案
        } else {
            title = imGroupUser?.groupName
        }
        return title
    }

    /**
     * Subscribing here starts both joins, since Observable.create runs its body on subscription.
     * zip pairs the first value from each side, so true is posted only when both report true, and
     * nothing is posted if either side never emits.
     */
    fun observe(friendlyJoinObserver: Observable<Boolean>, unfriendlyJoinObserver: Observable<Boolean>) {
        Observable.zip(friendlyJoinObserver, unfriendlyJoinObserver) { friendlyJoinResult, unFriendlyJoinResult ->
            friendlyJoinResult && unFriendlyJoinResult
        }.doOnError { }
                .subscribe(object : BooleanConsumer<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        joinResultLiveData.value = aBoolean
                    }
                })
    }
}
