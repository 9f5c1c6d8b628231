package cn.syvefen.android.client.component.middle.platform.levitatewindow

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** Fetches the current content of a queued global popup (type 1: chat room, 2: group chat). */
interface PopInfoApi {
    @GET("popup/global/info")
    fun requestPopInfo(@Query("type") type: Int): Observable<HttpResult<PopInfoResult<PopInfoModel>>>
}
