/*
 * Asks the server to grab a wedding candy by id in the current room. The raw server result is
 * republished through grabWeddingCandyData for observers to interpret.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import com.walid.rxretrofit.HttpSubscriber

class HeartBeatWeddingCandyVM(app: Application) : BaseViewModel(app) {
    /**
     * Created lazily on first access. It holds the whole RequestResult, including null, so
     * observers must check the result flag themselves.
     */
    val grabWeddingCandyData: MutableLiveData<RequestResult<HashMap<String, String>>?> by lazy { MutableLiveData<RequestResult<HashMap<String, String>>?>() }

    fun grabWeddingCandy(bus: DataBus?, candyId: String) {
        val driver = getAlleTorDriver(bus) ?: return
        // The room id comes from the driver's container; a missing driver or room id ends the call
        // with no request.
        val roomId = driver.getContainer()?.roomId ?: return

        register(
            AlleTorRequests.heartBeatGrabStartCandy(hashMapOf("roomId" to roomId, "candyId" to candyId))
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<HashMap<String, String>>?>() {
                    override fun onNext(t: RequestResult<HashMap<String, String>>?) {
                        grabWeddingCandyData.value = t
                    }

                    // Errors only show a toast; the LiveData keeps its last value.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                    }
                }))
        )
    }
}
