/*
 * Holds the LiveData for the group chat image screen, filled by three repository requests. Each
 * request is registered with the RxViewModel, and its HttpSubscriber callback posts the result to
 * the matching LiveData: loadImageBean to imageBean, submitData to submitResult, and submitAction
 * to actionResult.
 */
package cn.syvefen.android.component.cg.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.group.api.GroupChatRepository
import app.http.HttpCallback
import cn.syvefen.android.component.cg.bean.GroupChatImageBean
import cn.syvefen.android.component.group.bean.HttpCommonResult
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.walid.rxretrofit.HttpSubscriber

class GroupChatImageViewModel(application: Application) : RxViewModel(application) {
    val imageBean = MutableLiveData<GroupChatImageBean>()
    val submitResult = MutableLiveData<HttpCommonResult>()
    /**
     * This is nullable because a failed submitAction posts null, so observers can tell a failure
     * from a result.
     */
    val actionResult = MutableLiveData<HttpCommonResult?>()

    val idList = mutableListOf<String>()

    fun submitData(map: Map<String, Any>) {
        // register ties the subscription to this view model. Only onNext is overridden here, so an
        // error does not change submitResult.
        register(
            GroupChatRepository
                .canUploadImage(map)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<HttpCommonResult?>() {
                    override fun onNext(result: HttpCommonResult?) {
                        submitResult.value = result
                    }
                }))
        )
    }

    fun loadImageBean() {
        register(
            GroupChatRepository
                .getOfficialGroupImage()
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<GroupChatImageBean?>() {
                    // A null response body is posted as it is, so imageBean observers can receive
                    // null.
                    override fun onNext(value: GroupChatImageBean?) {
                        imageBean.value = value
                    }
                }))
        )
    }

    fun submitAction(map: Map<String, Any>) {
        register(
            GroupChatRepository
                .uploadGroupImage(map)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<HttpCommonResult?>() {
                    override fun onNext(result: HttpCommonResult?) {
                        actionResult.value = result
                    }

                    override fun onError(errorCode: Int, msg: String?) {
                        // Runs the base error handling first and then posts null, so observers
                        // still get an answer on failure.
                        super.onError(errorCode, msg)
                        actionResult.value = null
                    }
                }))
        )
    }
}
