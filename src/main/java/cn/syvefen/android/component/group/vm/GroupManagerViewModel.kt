/*
 * Runs group settings requests. Each public method creates a service from an ApiConstants entry
 * and composes RxSchedulers.observableToMain() before subscribing. It then hands the resulting
 * subscriber to register. Each method writes its own LiveData (history, kick-off info, manager
 * setup, inactive-user report), so they share no state and can be called in any order. Most
 * failures surface as toasts.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.SetCommonResultPro
import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.api.IReportApi
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.GroupManagerRequest
import cn.syvefen.android.chatroom.bean.ReportRequestBody
import cn.syvefen.android.chatroom.bean.UserKickOffRejoinParentInfo
import cn.syvefen.android.component.group.api.IGroupChatApi
import cn.syvefen.android.component.group.bean.HistoryMessage
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import app.http.HttpCallback

/**
 * Description: 群设置VM
 *
 */
class GroupManagerViewModel(app: Application) : RxViewModel(app) {

    /**
     * Declared nullable but initialised once as a val, so the ?. calls on it always reach the
     * instance.
     */
    val historyLiveData: MutableLiveData<HistoryMessage?>? = MutableLiveData()

    val setCommonLiveData: MutableLiveData<SetCommonResultPro?>? = MutableLiveData()

    val baseResultLiveData: MutableLiveData<GroupBaseResultBean?>? = MutableLiveData()

    val kickOffLiveData = MutableLiveData<UserKickOffRejoinParentInfo?>()

    /**
     * 拉取群历史消息
     */
    fun loadHistoryMessage(groupId: Long?, page: Int) {
        val groupApi = ApiConstants.GROUP_MSG.createService(IGroupChatApi::class.java)
        // A null groupId throws NullPointerException at groupId!! before any request is made.
        val subscribeWith = groupApi.getHistoryMessage(groupId!!, page)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create<HistoryMessage?>(object :
                HttpCallback<HistoryMessage?>() {
                override fun onNext(data: HistoryMessage?) {
                    // For a null or unsuccessful reply, a toast appears only when desc is
                    // non-empty, and historyLiveData keeps its old value.
                    if (data == null || !data.success) {
                        if (!data?.desc.isNullOrEmpty()) ToastPresenter.showString(data?.desc)
                    } else {
                        historyLiveData?.value = data
                    }
                }

                // Unlike loadKickOffInfo, this does not call super.onError.
                override fun onError(errCode: Int, errMsg: String?) {
                    if (errMsg != null) ToastPresenter.showString(errMsg)
                }
            }))
        register(subscribeWith)
    }

    fun loadKickOffInfo(groupId: String) {
        val subscribeWith = ApiConstants.GROUP_MSG.createService(IGroupApi::class.java).getUserKickOffRejoinInf(groupId)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create<UserKickOffRejoinParentInfo?>(object :
                HttpCallback<UserKickOffRejoinParentInfo?>() {
                override fun onNext(data: UserKickOffRejoinParentInfo?) {
                    // Here desc is toasted without an emptiness check, unlike loadHistoryMessage.
                    if (data == null || !data.success) {
                        ToastPresenter.showString(data?.desc)
                    } else {
                        kickOffLiveData.value = data
                    }
                }

                override  fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    // Errors clear kickOffLiveData to null, while an unsuccessful reply in onNext
                    // leaves it unchanged.
                    kickOffLiveData.value = (null)
                    if (errMsg != null) ToastPresenter.showString(errMsg)
                }
            }))
        register(subscribeWith)
    }

    fun setupManager(groupManagerRequest: GroupManagerRequest) {
        val subscribeWith = ApiConstants.GROUP_MSG.createService(IGroupApi::class.java).managerSetup(groupManagerRequest)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create<SetCommonResultPro?>(object :
                HttpCallback<SetCommonResultPro?>() {
                override fun onNext(data: SetCommonResultPro?) {
                    // Every reply, null or unsuccessful ones included, is published before the
                    // toast, so observers must check success themselves.
                    setCommonLiveData?.value = data
                    if (data == null || !data.success) {
                        ToastPresenter.showString(data?.desc)
                    }
                }

                override  fun onError(errCode: Int, errMsg: String?) {
                    if (errMsg != null) ToastPresenter.showString(errMsg)
                }
            }))
        register(subscribeWith)
    }

    /**
     * 上报不活跃用户踢出
     */
    fun reportInactiveUser(groupId: Long?, actionType: Int) {
        val reportApi = ApiConstants.REPORT_API.createService(IReportApi::class.java)
        // Only groupId and actionType are set on the body; groupId is not checked for null.
        val body = ReportRequestBody()
        body.groupId = groupId
        body.actionType = actionType
        val subscribeWith = reportApi.reportInActiveUser(body)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create<GroupBaseResultBean?>(object :
                HttpCallback<GroupBaseResultBean?>() {
                override fun onNext(data: GroupBaseResultBean?) {
                    // Published as received, with no success check or toast.
                    baseResultLiveData?.value = data
                }

                override  fun onError(errCode: Int, errMsg: String?) {
                    // Errors only toast; baseResultLiveData keeps its previous value.
                    if (errMsg != null) ToastPresenter.showString(errMsg)
                }
            }))
        register(subscribeWith)
    }
}
