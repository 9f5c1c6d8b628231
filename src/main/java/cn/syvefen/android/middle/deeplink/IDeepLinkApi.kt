package cn.syvefen.android.middle.deeplink

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Reports a deep link that opened the app, with the device's user agent. */
interface IDeepLinkApi {

    @FormUrlEncoded
    @POST("deeplink/report")
    fun deepLinkReport(@Field("link") link: String?, @Field("userAgent") userAgent: String?): Observable<HttpResult<Any>?>
}
