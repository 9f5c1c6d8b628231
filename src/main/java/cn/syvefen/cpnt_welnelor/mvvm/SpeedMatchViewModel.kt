/*
 * Sends seat requests for a speed-match room: applySeat calls reviewSeat with the applicant's id,
 * and operateSeat calls updateSeatInfo with an operation type. Both fill a parameter map with the
 * fixed outer room type, the room id from the data bus driver and a seat tag defaulting to
 * "normal", then register the subscription. A reply whose result is true goes to the shared
 * operateResultLive and to the optional button callback. Any other reply, or an error message, is
 * shown as a toast instead.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import app.viewmodel.registerDisposable
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_welnelor.callback.IUpdateBtnCallBack
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber

/**
 * 速配房间座位相关的网络请求 ViewModel。
 */
class SpeedMatchViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Shared by both seat methods and written only when the reply's result is true, so this class
     * never sets it to null.
     */
    val operateResultLive = MutableLiveData<SpeedMatchUpdateResult?>()

    fun applySeat(
        dataBus: DataBus?,
        userId: String,
        seatType: Int,
        seatTag: String? = null,
        back: IUpdateBtnCallBack? = null
    ) {
        val params = mutableMapOf<String, Any>()
        params["outerRoomType"] = "chat_live"
        // Null when dataBus holds no ring house driver, and outerRoomId is then left out
        // (Retrofit rejects null values).
        getAlleTorDriver(dataBus)?.roomId?.let { params["outerRoomId"] = it }
        params["applyUserId"] = userId
        params["seatType"] = seatType
        // A null seatTag is sent as "normal"; the callback still receives the original value,
        // which may be null.
        seatTag?.let { params["seatTag"] = it } ?: run { params["seatTag"] = "normal" }

        AlleTorRequests.reviewSeat(params)
            .subscribeWith(object : HttpSubscriber<SpeedMatchUpdateResult?>() {
                override fun success(t: SpeedMatchUpdateResult?) {
                    // A null reply is ignored without a toast; a result of false or null shows
                    // resMsg, or an empty string when that is missing.
                    t?.let { result ->
                        if (result.result == true) {
                            operateResultLive.value = result
                            back?.updateBtnView(seatTag)
                        } else ToastPresenter.showString(result.resMsg ?: "")
                    }
                }

                override fun error(code: Int, msg: String?) {
                    // An error without a message shows nothing.
                    msg?.let { ToastPresenter.showString(it) }
                }
            }).let { registerDisposable(it, this) }
    }

    fun operateSeat(
        dataBus: DataBus?,
        userId: String,
        operationType: Int,
        seatType: Int,
        seatTag: String? = null,
        back: IUpdateBtnCallBack? = null
    ) {
        val params = mutableMapOf<String, Any>()
        params["outerRoomType"] = "chat_live"
        getAlleTorDriver(dataBus)?.roomId?.let { params["outerRoomId"] = it }
        params["operationType"] = operationType
        params["userId"] = userId
        params["seatType"] = seatType
        seatTag?.let { params["seatTag"] = it } ?: run { params["seatTag"] = "normal" }

        AlleTorRequests.updateSeatInfo(params)
            .subscribeWith(object : HttpSubscriber<SpeedMatchUpdateResult?>() {
                override fun success(t: SpeedMatchUpdateResult?) {
                    t?.let { result ->
                        if (result.result == true) {
                            // Stamping the requested operationType lets observers of the shared
                            // LiveData tell which operation the result belongs to.
                            result.operateType = operationType
                            operateResultLive.value = result
                            // seatType 4 refreshes the top button; any other value, e.g. 1,
                            // refreshes the button for seatTag.
                            if (seatType == 4) {
                                back?.updateTopBtnView()
                            } else {
                                back?.updateBtnView(seatTag)
                            }
                        } else ToastPresenter.showString(result.resMsg ?: "")
                    }
                }

                override fun error(code: Int, msg: String?) {
                    msg?.let { ToastPresenter.showString(it) }
                }
            }).let { registerDisposable(it, this) }
    }
}
