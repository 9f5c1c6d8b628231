package api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.cpnt_welnelor.api.IWelneLor
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers

/** Party account checks used by the party search page. */
object PartyAccountApi {

    /**
     * Asks whether the current user may search parties by name and owner; the callback hears
     * true/false on the main thread (false: party number only).
     */
    @JvmStatic
    fun checkPartyNumber(callback: SimpleHttpCallback<Boolean>?) {
        ApiConstants.APIA.service(IWelneLor::class.java).checkPartyNumber()
            .compose(RxSchedulers.observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }
}
