package share

import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** What a shared page looks like outside the app: its link, titles and card texts. */
object ShareApi {

    interface IShareInfoApi {
        /** type names the shared page (e.g. USER_HOMEPAGE with the page owner's userIdEcpt). */
        @GET("share/info")
        fun getShareInfo(@QueryMap params: Map<String, String>): Observable<HttpResult<UserHomeShareInfo>>
    }

    @JvmStatic
    fun getShareInfo(params: Map<String, String>, callback: SimpleHttpCallback<UserHomeShareInfo>) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IShareInfoApi::class.java).getShareInfo(params), callback)
    }
}
