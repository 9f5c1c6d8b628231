/*
 * Builds the short-link API against the "route" domain. resolveShortLink sends a short link
 * through that domain's client and passes the long link to the callback. fetchShortLink returns an
 * unsubscribed Flowable that checks the result and runs on the IO scheduler.
 */
package deeplink

import app.http.ApiClient2
import app.http.ApiManager
import app.http.HttpCallback
import io.reactivex.schedulers.Schedulers
import cn.syvefen.android.middle.deeplink.ShortLinkMo
import cn.syvefen.android.middle.deeplink.SmsShortLink
import com.walid.rxretrofit.interfaces.IHttpResult
import com.walid.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Flowable

class ShortLinkService {

    companion object {
        fun resolveShortLink(shortLink: String, callback: HttpCallback<String?>) {
            ApiManager.getInstance().getClientByDomainKey("route")
                .request(getRouteService2().getLink(shortLink), callback)
        }

        fun getRouteService2(): SmsShortLink {
            return ApiClient2.createApiByDomain(SmsShortLink::class.java, "route")
        }

        fun fetchShortLink(fullUrl: String, sceneCode: String): Flowable<IHttpResult<ShortLinkMo>> {
            // Nothing is sent until the caller subscribes.
            val flowable = getRouteService2().getShortLink(fullUrl, sceneCode)
                .map(DataCheckFunction<ShortLinkMo>())
                .subscribeOn(Schedulers.io())
            return flowable
        }
    }
}
