/*
 * Requests the check result for one machine in a group and publishes the response through
 * machineCheckLiveData. The request goes through the GROUP_MSG service, is switched with
 * observableToMain, and its subscription is handed to register.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.bean.GroupMachineCheckResBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

class GroupViewModel(application: Application) : RxViewModel(application) {

    val machineCheckLiveData = MutableLiveData<GroupMachineCheckResBean?>()


    fun checkMachine(groupId: String?, machineId: String?) {

        register(
                ApiConstants.GROUP_MSG.createService(IGroupApi::class.java).getMachineCheckRes(groupId, machineId)
                        .compose(RxSchedulers.observableToMain())
                        .subscribeWith(HttpSubscriber.create(object : HttpCallback<GroupMachineCheckResBean?>() {
                            override fun onNext(bean: GroupMachineCheckResBean?) {
                                machineCheckLiveData.value = bean
                            }

                            // On failure only the parent handler runs. machineCheckLiveData is not
                            // set, so observers keep the previous result.
                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                            }
                        }))
        )

    }
}
