/*
 * Loads a group's member list and runs member searches, publishing each result through LiveData
 * for observers. loadGroupUsers goes through GroupChatRepository's callback method and writes
 * userListLiveData from both onData and onNext. searchGroupUsers subscribes to the search
 * Flowable, hands the subscription to register from BaseSelectViewModel, and writes
 * searchResultLiveData.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.group.api.GroupChatRepository
import app.http.HttpCallback
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.group.bean.GroupUserListModel
import com.walid.rxretrofit.HttpSubscriber

class GroupAtUserViewModel(app: Application) : BaseSelectViewModel(app) {
    /**
     * Holds the whole Data object rather than only its list, so observers also see its state
     * field.
     */
    var userListLiveData = MutableLiveData<GroupUserListModel.Data>()

    val searchResultLiveData = MutableLiveData<List<GroupUserModel>>()

    var searchKeyLiveData = MutableLiveData<String>()

    val userCountLiveData = MutableLiveData<Int>()

    fun loadGroupUsers(queryMap: Map<String, Any>) {
        GroupChatRepository
            .loadGroupMembers(queryMap, object : HttpCallback<GroupUserListModel>() {
                override fun onData(data: GroupUserListModel?) {
                    super.onData(data)
                    // The list is published only when data.data is non-null and its state equals
                    // 1. Otherwise userListLiveData keeps its previous value.
                    if (data?.data?.state == 1 && data?.data != null) {
                        userListLiveData.value = data.data
                    }
                }

                override fun onNext(t: GroupUserListModel?) {
                    // Unlike onData, this assigns whatever t?.data gives, so a null response or a
                    // null data publishes null.
                    userListLiveData.value = t?.data
                }
            })
    }

    fun searchGroupUsers(groupId: String, searchKey: String) {
        val flowable = GroupChatRepository
            .searchGroupUser(groupId, searchKey)
        register(flowable.subscribeWith(HttpSubscriber.create<GroupUserListModel>(object :
            HttpCallback<GroupUserListModel>() {
            override fun onNext(data: GroupUserListModel?) {
                // An absent response, data or list becomes an empty list, so each emission
                // reaching onNext publishes a non-null list.
                searchResultLiveData.value = data?.data?.list ?: listOf()
            }
        })))

    }

}
