/*
 * Backs a relieve detail screen with two one-shot LiveData events. loadCheckedInfo fetches a
 * pre-check result and passes it to postResult. sendRelieve submits a letter and posts true to
 * succeeded on success. Both calls do nothing for a null or empty qId, and both post values from
 * HTTP callbacks.
 */
package cn.syvefen.android.component.chat.relieve

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.component.chat.api.RelieveRequests
import cn.syvefen.android.component.chat.bean.RelieveCheckedInfo
import cn.syvefen.android.component.chat.event.SingleLiveEvent
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class RelieveDetailViewModel(app: Application) : RxViewModel(app) {

    val checkedInfo: MutableLiveData<RelieveCheckedInfo> = SingleLiveEvent()
    val succeeded: MutableLiveData<Boolean> = SingleLiveEvent()

    fun loadCheckedInfo(lifecycleOwner: LifecycleOwner?, qId: String?) {
        if (qId.isNullOrEmpty()) return
        RelieveRequests.queryPreCheckResult(qId, lifecycleOwner, object : SimpleHttpCallback<RelieveCheckedInfo>() {
            override fun onNext(info: RelieveCheckedInfo?) {
                postResult(info)
            }
        })
    }

    fun sendRelieve(lifecycleOwner: LifecycleOwner?, qId: String?) {
        if (qId.isNullOrEmpty()) return
        RelieveRequests.sendChatLetter2(qId, lifecycleOwner, object : IHttpCallback<Any?> {
            // On failure only a toast with the server message is shown, and succeeded is not
            // posted at all.
            override fun onError(code: Int, msg: String?) {
                ToastPresenter.showString(msg)
            }

            override fun onNext(o: Any?) {
                succeeded.postValue(true)
            }
        })
    }

    /**
     * A null info, a null resultCode or a negative code is dropped, so observers of checkedInfo
     * see only results whose code is zero or greater.
     */
    private fun postResult(info: RelieveCheckedInfo?) {
        val code = info?.resultCode
        if (code != null && code >= 0) {
            checkedInfo.postValue(info)
        }
    }
}
