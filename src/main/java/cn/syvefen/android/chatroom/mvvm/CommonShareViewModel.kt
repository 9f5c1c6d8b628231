/*
 * Fetches the nearby-user list and publishes the outcome through a sticky MutableResult that
 * observers read.
 */
package cn.syvefen.android.chatroom.mvvm

import android.app.Application
import app.nearby.NearbyUserApi
import cn.syvefen.android.chatroom.bean.NearbyUserModel
import cn.syvefen.android.client.component.middle.platform.base.livedata.MutableResult
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.walid.rxretrofit.HttpSubscriber

class CommonShareViewModel(app: Application) : RxViewModel(app) {

    private val application = app

    val nearbyUsers: MutableResult<List<NearbyUserModel>> =
        MutableResult.Builder<List<NearbyUserModel>>()
            .setSticky(true)
            .build()

    fun loadNearbyUsers() {
        // Both callbacks write to the same result, and an error writes null. Observers therefore
        // see null both after a failure and after a success with no data.
        NearbyUserApi.fetchNearbyList(30, 0).subscribe(object : HttpSubscriber<List<NearbyUserModel>>() {
            override fun success(data: List<NearbyUserModel>?) {
                nearbyUsers.setValue(data)
            }

            override fun error(errorCode: Int, message: String?) {
                nearbyUsers.setValue(null)
            }
        })
    }
}
