/*
 * Loads a group's details, its member list and a keyword-filtered map of members. Each request
 * writes into its own LiveData. isLoading is flipped by the two callbacks of loadGroupInfo, and
 * only loadGroupUserMap's subscription is handed to register.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.group.api.GroupChatRepository
import app.http.HttpCallback
import cn.syvefen.android.chat.bean.GroupMessageParentModel
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.bean.HistoryMessage
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.walid.rxretrofit.HttpSubscriber

class GroupSettingViewModel(application: Application) : RxViewModel(application) {

    /**
     * Set to true in loadGroupInfo's onData and to false in its onNext; no other code here changes
     * it.
     */
    var isLoading = false
    private val historyLiveData = MutableLiveData<HistoryMessage?>()
    private val myGroupSettingLiveData = MutableLiveData<MyGroupSettingModelList.MyGroupSettingDetail?>()

    val groupUserListLiveData = MutableLiveData<GroupUserListModel.Data?>()

    val imGroupLiveData = MutableLiveData<ImGroupBean?>()

    val groupUserMapLiveData = MutableLiveData<Map<String, GroupUserModel>?>()

    fun loadGroupInfo(groupIdList: String) {
        GroupChatRepository.loadGroupList(groupIdList, object : HttpCallback<GroupMessageParentModel>() {
            override fun onData(model: GroupMessageParentModel?) {
                isLoading = true
                // Only the first group in the returned list is published. A null model or null
                // data publishes nothing, while an empty list publishes null through firstOrNull.
                model?.let {
                    model.data?.let {
                        imGroupLiveData.value = model.data?.firstOrNull()
                    }
                }
            }

            override fun onNext(model: GroupMessageParentModel?) {
                isLoading = false
                model?.let {
                    model.data?.let {
                        imGroupLiveData.value = model.data?.firstOrNull()
                    }
                }
            }
        })

    }

    fun loadGroupUsers(queryMap: Map<String, Any>) {
        GroupChatRepository.loadGroupMembers(queryMap, object : HttpCallback<GroupUserListModel>() {
            override fun onData(model: GroupUserListModel?) {
                super.onData(model)
                // Both a model and a data.state of 1 are required. A missing state counts as 0 and
                // is skipped. onNext below has no such check.
                if ((model?.data?.state ?: 0) == 1 && model != null) {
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

    fun loadGroupUserMap(groupId: String?, keyword: String?) {


        register(
                GroupChatRepository.getUserModels(groupId, keyword).subscribeWith(HttpSubscriber.create(object : HttpCallback<Map<String, GroupUserModel>?>() {
                    // A null map is ignored, so observers keep the last map they received; only
                    // onError publishes null.
                    override fun onNext(map: Map<String, GroupUserModel>?) {
                        if (map != null) {
                            groupUserMapLiveData.value = map
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        groupUserMapLiveData.value = null
                    }
                }))
        )

    }

}
