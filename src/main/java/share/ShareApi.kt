package share

import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import com.syvefen.android.share.bean.InviteShareInfo
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** What a shared page looks like outside the app: its link, titles and card texts. */
object ShareApi {

    interface IShareInfoApi {
        /** type names the shared page (e.g. USER_HOMEPAGE with the page owner's userIdEcpt). */
        @GET("share/info")
        fun getShareInfo(@QueryMap params: Map<String, String>): Observable<HttpResult<UserHomeShareInfo>>

        /** The card of an invite share of the given type (e.g. SOUL_COIN_INVITE). */
        @GET("share/invite/info")
        fun getInviteShareInfo(@Query("type") type: String): Observable<HttpResult<InviteShareInfo>>
    }

    @JvmStatic
    fun getShareInfo(params: Map<String, String>, callback: SimpleHttpCallback<UserHomeShareInfo>) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IShareInfoApi::class.java).getShareInfo(params), callback)
    }

    @JvmStatic
    fun getInviteShareInfo(type: String, callback: SimpleHttpCallback<InviteShareInfo>) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IShareInfoApi::class.java).getInviteShareInfo(type), callback)
    }
}
