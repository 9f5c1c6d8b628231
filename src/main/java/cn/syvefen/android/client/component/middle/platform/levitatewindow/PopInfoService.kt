package cn.syvefen.android.client.component.middle.platform.levitatewindow

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Pop-info requests of the global popup queue: a popup whose pushed content may be stale asks the
 * server for the current content right before it shows. The answer arrives on the main thread.
 */
object PopInfoService {

    @JvmStatic
    fun requestPopInfo(type: Int): Observable<HttpResult<PopInfoResult<PopInfoModel>>> {
        return ApiConstants.APIA.service(PopInfoApi::class.java).requestPopInfo(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
