/*
 * Creates a group from chosen user ids and loads the follow list those users are picked from,
 * reporting each result through its own LiveData. Both requests turn failure into a null value, so
 * observers see null with no error code.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean
import cn.syvefen.android.component.group.api.IGroupChatApi
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.user.api.bean.UserFollowBean
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers

class GroupSelectPersonViewModel(application: Application) : BaseSelectViewModel(application) {

    val createResultLiveData = MutableLiveData<ClassifyGroupCreateSuccessBean?>()
    val textLiveData = MutableLiveData<String>()

    val userFollowLiveData = MutableLiveData<UserFollowBean?>()

    /**
     * The request is built directly from the GROUP_MSG service and switched with observableToMain
     * before the callbacks set LiveData.value. Its subscription is handed to register.
     */
    fun createGroup(targetUserIds: String, groupName: String?) {


        register(
                ApiConstants.GROUP_MSG.createService(IGroupChatApi::class.java)
                        .createGroupMessageV2(targetUserIds, groupName).compose(RxSchedulers.observableToMain())
                        .subscribeWith(HttpSubscriber.create(object : HttpCallback<ClassifyGroupCreateSuccessBean?>() {
                            override fun onNext(bean: ClassifyGroupCreateSuccessBean?) {
                                createResultLiveData.value = bean
                            }

                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                                createResultLiveData.value = null
                            }
                        }))
        )

    }

    fun loadFollowList(followType: String, pageCursor: String, type: Int, searchKeyword: String) {
        GroupChatApiService.getFollowUserLists(followType, pageCursor, type, searchKeyword, 1, object : SimpleHttpCallback<UserFollowBean?>() {
            override fun onNext(followBean: UserFollowBean?) {
                userFollowLiveData.value = followBean
            }

            // Unlike createGroup, this error handler does not call super, so the null value is the
            // only sign of failure.
            override fun onError(errCode: Int, errMsg: String?) {
                userFollowLiveData.value = null
            }
        })
    }
}
