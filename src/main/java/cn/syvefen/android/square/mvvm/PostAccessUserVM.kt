/*
 * Loads one page of access users for a post and posts the outcome to a LiveData. A successful
 * response is posted as the bean, and a failure is posted as null. Observers therefore see null
 * both for errors and for a successful empty body.
 */
package cn.syvefen.android.square.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.registerDisposable
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.square.post.api.PostApiService
import com.quarolor.component.componentlib.service.user.bean.AccessUserBean
import com.walid.rxretrofit.HttpSubscriber

class PostAccessUserVM(app: Application) : BaseViewModel(app) {

    val liveData by lazy { MutableLiveData<AccessUserBean?>() }

    /**
     * Only pageSize has a default, so the caller chooses the page. Each call starts a new request,
     * and any responses that arrive out of order overwrite liveData in the order they land.
     */
    fun requestAccessUser(type: Int, pageSize: Int = 30, pageNum: Int, pType: Long, postIdEcpt: String?) {
        registerDisposable(PostApiService.queryAccessUser(pageNum, pageSize, type, pType, postIdEcpt)
            .subscribeWith(object : HttpSubscriber<AccessUserBean>() {
                override fun success(bean: AccessUserBean?) {
                    liveData.value = bean
                }

                // Null here signals failure. The error code and message are dropped.
                override fun error(errorCode: Int, errorMsg: String?) {
                    liveData.value = null
                }

            }), this)
    }
}
