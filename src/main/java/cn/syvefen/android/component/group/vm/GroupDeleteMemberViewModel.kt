/*
 * Drives removal of members from a group. confirmDeleteMembers builds a display name from the
 * selection and shows a confirmation dialog. The dialog's callback runs removeMembers, which
 * encrypts each selected user id, joins the ids with commas and sends the kick request.
 * RemoveMemberCallback handles the reply: on success it posts a local tip per removed member,
 * passes their ids to GroupBizUtil.reduceGroupUserSize, toasts, and 800 ms later sets
 * deleteSuccessLiveData to true; on failure it may show the server's reason in a dialog. Member
 * loading and search publish into userListLiveData and memberListLiveData.
 */
package cn.syvefen.android.component.group.vm

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.context.AppHolder
import app.group.api.GroupChatApiService
import app.group.api.GroupChatRepository
import app.http.HttpCallback
import app.profile.UserSession
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupExitRes
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.interfaces.DeleteMemberCallBack
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Description:删除群成员
 *
 */
class GroupDeleteMemberViewModel(app: Application) : BaseSelectViewModel(app) {

    /**
     * Declared as a nullable var, so if it is set to null, the safe call in markDeleteSuccess
     * skips the update.
     */
    var deleteSuccessLiveData: MutableLiveData<Boolean>? = MutableLiveData()

    var userListLiveData = MutableLiveData<GroupUserListModel.Data>()

    var memberListLiveData = MutableLiveData<List<GroupUserModel>>()

    var memberCountLiveData = MutableLiveData<Int>()

    var titleLiveData = MutableLiveData<String>()

    var loadingLiveData = MutableLiveData<Boolean>()

    var maxCount = Int.MAX_VALUE

    //是否允许删除
    var allowDelete = true

    var showTip = true

    var confirmLiveData = MutableLiveData<Boolean>()

    /**
     * 删除选中的群成员
     */
    fun removeMembers(
        activity: Activity?,
        groupId: String?,
        userBeanList: MutableList<GroupUserModel>
    ) {
        // A null groupId makes the whole call a no-op: no request is sent and no callback runs.
        if (groupId != null) {
            // Sized to the selection, so slot i holds the encrypted id of userBeanList[i] and the
            // order of the selection is kept.
            val selectIds =
                arrayOfNulls<String>(userBeanList.size)
            for (i in userBeanList.indices) {
                //userIdEcpt要传后台
                selectIds[i] = UserSession.encryptUserIdValue(
                    userBeanList[i].userId.toString()
                )
            }
            // Example: encrypted ids a, b and c become the single string "a,b,c".
            val strIds = TextUtils.join(",", selectIds)
            // groupId is passed twice; the callback uses the first copy for tip messages and
            // groupIdCopy for reduceGroupUserSize.
            GroupChatApiService.kickOutUser(
                groupId, strIds, RemoveMemberCallback(
                    userBeanList, activity,
                    groupId, groupId, this
                )
            )
        }
    }

    /**
     * A nested class cannot reach an outer instance, so the view model is passed in explicitly;
     * the activity is kept for the failure dialog.
     */
    private class RemoveMemberCallback(
        private val userList: List<GroupUserModel>,
        private val activity: Activity?,
        private val groupId: String,
        private val groupIdCopy: String,
        private val viewModel: GroupDeleteMemberViewModel
    ) : SimpleHttpCallback<GroupExitRes>() {
        override fun onNext(t: GroupExitRes) {
            // Comparing with true sends both false and null results to the failure branch.
            if (t.result == true) {
                val nameList:MutableList<String> = ArrayList(userList.size)
                for (bean in userList) {
                    nameList.add(bean.signature)
                }
                // A tip message is sent once per removed signature. reduceGroupUserSize is called
                // once, with the full id list, so three removed users mean one call with all three
                // ids.
                for (n in nameList) {
                    // String.format fills the resource's format arguments with n, the removed
                    // member's signature.
                    var format =  AppHolder.getContext().resources.getString(R.string.c_ct_group_delete_member_tip_for_owner)
                   format = String.format(format, n)
                    GroupMsgSender.sendLocalTipMessage(groupId, format)
                }
                // These ids take userIdEcpt as stored on each model, not a fresh
                // encryptUserIdValue call as in removeMembers.
                val ids: MutableList<String> =
                    ArrayList(userList.size)
                for (bean in userList) {
                    //userIdEcpt
                    ids.add(bean.userIdEcpt.toString())
                }
                GroupBizUtil.reduceGroupUserSize(groupIdCopy, ids)
                ToastPresenter.showString("移除成功~")
                // The success flag is set 800 ms after the toast. markDeleteSuccess is private to
                // the outer class, but Kotlin lets nested classes call it.
                LightExecutor.runOnMainDelayed(800) { viewModel.markDeleteSuccess(viewModel) }
            } else {
                // No dialog appears when failedDesc is null or empty, or when the activity is
                // null, finishing or destroyed; such a failure shows nothing.
                if (!TextUtils.isEmpty(t.failedDesc)) {
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        GroupBizUtil.showLeaveDialog(activity, t.failedDesc!!)
                    }
                }
            }
        }

        /**
         * After the base handling, the error message is toasted; deleteSuccessLiveData is left
         * untouched.
         */
        override fun onError(code: Int, message: String) {
            super.onError(code, message)
            ToastPresenter.showString(message)
        }
    }

    /**
     * Sets the flag on the passed view model; the callback passes the same instance as both
     * receiver and argument.
     */
    private fun markDeleteSuccess(viewModel: GroupDeleteMemberViewModel) {
        viewModel.deleteSuccessLiveData?.value = true
    }

    /**
     * Same flow as in the at-user view model, except that a null reply in onNext is skipped
     * instead of publishing null.
     */
    fun loadGroupUsers(reqMap: java.util.HashMap<String, Any?>) {
        GroupChatRepository
            .loadGroupMembers(reqMap, object : HttpCallback<GroupUserListModel>() {
                override fun onData(data: GroupUserListModel?) {
                    super.onData(data)
                    if (data?.data?.state == 1 && data?.data != null) {
                        userListLiveData.value = data.data
                    }
                }

                override fun onNext(t: GroupUserListModel?) {
                    // A null response is ignored, while a non-null one publishes t.data as it is.
                    if (t != null) {
                        userListLiveData.value = t.data
                    }
                }
            })
    }

    /**
     * Unlike loadGroupUsers, this keeps only data.data.userList and hands the subscription to
     * register.
     */
    fun searchMembers(groupId: String?, searchKey: String?) {
        val flowable = GroupChatRepository
            .searchGroupUser(groupId, searchKey)
        register(flowable.subscribeWith(HttpSubscriber.create<GroupUserListModel>(object :
            HttpCallback<GroupUserListModel>() {
            override fun onNext(data: GroupUserListModel?) {
                if (data != null) {
                    // A reply whose data or userList is null publishes null.
                    memberListLiveData.value = data.data?.userList
                }
            }

            override  fun onError(code: Int, errorMessage: String?) {
                super.onError(code, errorMessage)
                // Errors publish null, so observers cannot tell an error apart from a reply
                // without a userList.
                memberListLiveData.value = null
            }
        })))
    }

    /**
     * 确认删除用户
     */
    fun confirmDeleteMembers(activity: Activity?, groupId: String?, selectedUserList: MutableList<GroupUserModel>) {
        // An empty selection makes selectedUserList[0] throw, and so does a null signature at
        // name!!. The catch then ends the call with no dialog.
        try {
            //显示名称
            val name: String? = if (selectedUserList.size > 1) {
                selectedUserList[0].signature + "..."
            } else {
                selectedUserList[0].signature
            }
            // The dialog appears only for a live activity. Removal itself runs only when the
            // dialog calls deleteMembers.
            if (activity != null) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    GroupBizUtil.showRemoveMemberDialog(activity,
                        name!!,
                        object : DeleteMemberCallBack {
                            override fun deleteMembers() {
                                removeMembers(activity, groupId, selectedUserList)
                            }
                        })
                }
            }
        } catch (e: Exception) {
        }
    }
}
