/*
 * Loads and buys lucky bags for the current party room and publishes the results through three
 * lazily created LiveData fields. The two load methods take the room id from the driver found on
 * the DataBus, while buyLuckyBag sends whatever map the caller built. A failure only toasts the
 * server message when it is non-null and never touches the LiveData, so observers keep the last
 * successful value.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.cpnt_welnelor.bean.HotLuckBagPackModel
import cn.syvefen.cpnt_welnelor.bean.LuckBagPackModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 幸运包
 *
 */
class LuckyBagVM(app: Application) : BaseViewModel(app) {

    /**
     * Created on first access by lazy, so it exists only once a caller reads or observes it.
     */
    val luckyBag by lazy { MutableLiveData<LuckBagPackModel>() }
    val hotLuckyBag by lazy { MutableLiveData<HotLuckBagPackModel>() }
    val buyFlowBag by lazy { MutableLiveData<RequestResult<HotLuckBagPackModel>>() }

    /**
     * CheckResult is suppressed because the disposable returned by subscribeWith is dropped here
     * rather than registered.
     */
    @SuppressLint("CheckResult")
    fun loadHotLuckyBag(bus: DataBus?) {
        // If no driver is found on the bus, the request is still sent, with a null roomId.
        AlleTorRequests.buyDetailPage(getAlleTorDriver(bus)?.roomId)
            .subscribeWith(HttpSubscriber.create(
                object : SimpleHttpCallback<HotLuckBagPackModel>() {
                    override fun onNext(model: HotLuckBagPackModel?) {
                        // A null body is ignored, so hotLuckyBag keeps its previous value; after
                        // this check the !! cannot throw.
                        if (model == null) return
                        hotLuckyBag.value = model!!
                    }

                    override fun onError(code: Int, msg: String?) {
                        if (msg != null) {
                            ToastPresenter.showString(msg)
                        }
                    }
                }))
    }

    @SuppressLint("CheckResult")
    fun buyLuckyBag(map:MutableMap<String,Any>) {
        AlleTorRequests.buyFlowCard(map)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<HotLuckBagPackModel>>() {
                // Unlike the load methods, the result is posted as received, with no null check.
                override fun onNext(t: RequestResult<HotLuckBagPackModel>) {
                    buyFlowBag.value = t
                }

                override fun onError(code: Int, msg: String?) {
                    if (msg != null) {
                        ToastPresenter.showString(msg)
                    }
                }
            })
            )
    }

    @SuppressLint("CheckResult")
    fun loadLuckyBag(bus: DataBus?) {
        // The room id is looked up on the bus in the same way as in loadHotLuckyBag.
        AlleTorRequests.getFlowLuckyBagList(getAlleTorDriver(bus)?.roomId)
            .subscribeWith(HttpSubscriber.create(
                object : SimpleHttpCallback<LuckBagPackModel>() {
                    override fun onNext(model: LuckBagPackModel?) {
                        if (model == null) return
                        luckyBag.value = model!!
                    }

                    override fun onError(code: Int, msg: String?) {
                        if (msg != null) {
                            ToastPresenter.showString(msg)
                        }
                    }
                }))
    }

}
