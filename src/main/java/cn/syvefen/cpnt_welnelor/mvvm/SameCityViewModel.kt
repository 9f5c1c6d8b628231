/*
 * Loads one page of same-city chat rooms and publishes the reply in cityRoomLive. It also moves
 * the counter held in countLiveData by the base class up on success and down on failure. The
 * subscription is tied to the view model through registerDisposable.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import app.viewmodel.registerDisposable
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.mvvm.BaseWelneLorViewModel
import com.walid.rxretrofit.HttpSubscriber

class SameCityViewModel(app: Application) : BaseWelneLorViewModel(app) {

    var cityRoomLive: MutableLiveData<ChatRoom>? = MutableLiveData()

    /**
     * A null cursor is sent as an empty string, so pageCursor is always present alongside the page
     * index and size.
     */
    private fun buildParams(
        cursor: String?,
        pageIndex: Int,
        pageSize: Int,
    ): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["pageCursor"] = cursor ?: ""
        params["pageIndex"] = pageIndex
        params["pageSize"] = pageSize
        return params
    }

    fun loadCityRooms(
        province: String?, city: String?,
        cursor: String?,
        pageIndex: Int,
        pageSize: Int,
    ) {
        val params = buildParams(cursor, pageIndex, pageSize)
        // An unknown province or city is left out (Retrofit rejects null values).
        province?.let { params["province"] = it }
        city?.let { params["city"] = it }
        AlleTorRequests.getChatRoomCityList(params)
            .subscribeWith(object : HttpSubscriber<ChatRoom?>() {
                override fun success(t: ChatRoom?) {
                    // Success adds one to mode and posts it, e.g. 2 becomes 3; nothing is counted
                    // when countLiveData is null.
                    countLiveData?.apply {
                        mode += 1
                        value = mode
                    }
                    cityRoomLive?.value = t
                }

                override fun error(code: Int, msg: String?) {
                    // Failure subtracts one, so one success followed by one failure leaves the
                    // count where it started.
                    countLiveData?.apply {
                        mode -= 1
                        value = mode
                    }
                    cityRoomLive?.value = null
                }
            }).let { registerDisposable(it, this) }
    }

}
