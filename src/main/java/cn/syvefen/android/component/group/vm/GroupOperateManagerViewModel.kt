/*
 * Loads group member lists, tracks a set of selected members and sends role changes for target
 * users through setupManager. Each result is pushed into its own LiveData for observers. Only
 * loadMembers and updateUsers hand their subscriptions to register; fetchGroupUsers uses the
 * repository's callback form. Selection lives in one map that observeSelection keeps in step with
 * userLiveData.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.group.api.GroupChatRepository
import app.http.HttpCallback
import app.util2.ToastUtils
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.walid.rxretrofit.HttpSubscriber

class GroupOperateManagerViewModel(application: Application) : RxViewModel(application) {

    /**
     * Keys are the string form of userIdEcpt. The map is created on first access, and
     * selectedUsers returns this same instance, so callers that mutate it change the selection
     * directly.
     */
    private val selectedUserMap by lazy { HashMap<String?, GroupUserModel?>() }

    val userListLiveData = MutableLiveData<List<GroupUserModel>?>()

    val userLiveData = MutableLiveData<GroupUserModel>()
    val groupUserListLiveData = MutableLiveData<GroupUserListModel.Data?>()
    val setResultLiveData = MutableLiveData<SetCommonResult?>()

    val selectedUsers: HashMap<String?, GroupUserModel?>
        get() = selectedUserMap

    fun fetchGroupUsers(reqMap: HashMap<String, Any?>) {
        GroupChatRepository.loadGroupMembers(reqMap, object : HttpCallback<GroupUserListModel>() {
            // This callback publishes only when data.state equals 1. onNext below publishes
            // whatever data a non-null model carries, including null.
            override fun onData(model: GroupUserListModel?) {
                super.onData(model)
                if (model != null && model.data?.state == 1) {
                    groupUserListLiveData.value = model.data
                }
            }

            override fun onNext(model: GroupUserListModel?) {
                model?.let {
                    groupUserListLiveData.value = model.data
                }
            }
        })
    }

    fun observeSelection(lifecycleOwner: LifecycleOwner, invoke: ((model: GroupUserModel) -> Unit)?) {

        // Each call adds another observer, so calling this twice updates the map and runs invoke
        // twice per change. The map is updated before invoke runs, so the callback already sees
        // the new selection.
        userLiveData.observe(lifecycleOwner) { model ->
            if (model.isSelected) {
                selectedUsers[model.userIdEcpt.toString()] = model
            } else {
                selectedUsers.remove(model.userIdEcpt)
            }
            invoke?.invoke(model)
        }

    }

    fun loadMembers(groupId: String?, keyword: String?) {
        register(GroupChatRepository.searchGroupUser(groupId, keyword)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<GroupUserListModel>() {
                    override fun onNext(model: GroupUserListModel?) {
                        if (model != null) {
                            userListLiveData.value = model.data?.userList
                        }
                    }

                    // Failure sets the list to null, which is the same value observers get when a
                    // response has no user list.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        userListLiveData.value = null
                    }
                })))

    }

    fun updateUsers(groupId: Long, targetUserIds: String, role: Int) {

        register(
                GroupChatRepository.setupManager(groupId, targetUserIds, role)
                        .subscribeWith(HttpSubscriber.create(object : HttpCallback<SetCommonResult?>() {
                            override fun onNext(setCommonResult: SetCommonResult?) {
                                setResultLiveData.value = setCommonResult
                            }

                            // Failure shows the server message when there is one, then closes and
                            // forgets the shared GroupUtil guide dialog. The success path leaves
                            // that dialog alone.
                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                                if (message != null) {
                                    ToastUtils.showFormattedText(message)
                                }
                                GroupUtil.guideDialog?.dismiss()
                                GroupUtil.guideDialog = null
                            }
                        }))
        )
    }


}
