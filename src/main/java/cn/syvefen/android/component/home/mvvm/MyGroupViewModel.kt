package cn.syvefen.android.component.home.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.group.ChatGroupRepository
import app.http.HttpCallback
import cn.syvefen.android.chat.bean.MyGroupModel

/**
 * The groups of one of my roles (owner, manager, member), a page at a time: each page that
 * arrives (the cached one first, then the server's) goes to groupListLiveData; a failed request
 * posts true to loadFailedLiveData, a loaded one false.
 */
class MyGroupViewModel : ViewModel() {
    private val groupList = MutableLiveData<MyGroupModel>()
    private val loadFailed = MutableLiveData<Boolean>()

    fun groupListLiveData(): LiveData<MyGroupModel> = groupList

    fun loadFailedLiveData(): LiveData<Boolean> = loadFailed

    fun requestGroupList(pageNum: Int, role: Int, pageSize: Int) {
        ChatGroupRepository.getMyGroupList(pageNum, role, pageSize, object : HttpCallback<MyGroupModel>() {
            override fun onData(t: MyGroupModel?) {
                if (t != null) groupList.value = t
            }

            override fun onNext(t: MyGroupModel?) {
                if (t == null) {
                    loadFailed.value = true
                } else {
                    groupList.value = t
                    loadFailed.value = false
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                loadFailed.value = true
            }
        })
    }
}
