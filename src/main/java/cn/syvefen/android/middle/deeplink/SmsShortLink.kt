package cn.syvefen.android.middle.deeplink

import cn.syvefen.android.net.HttpResult
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Short links of the "route" domain: a short link turns into its long link, and a long link gets a
 * short one for a scene (the QR codes of share pages).
 */
interface SmsShortLink {

    @GET("shortlink/long")
    fun getLink(@Query("shortLink") shortLink: String): Observable<HttpResult<String?>>

    @GET("shortlink/short")
    fun getShortLink(@Query("longLink") fullUrl: String, @Query("sceneCode") sceneCode: String): Flowable<HttpResult<ShortLinkMo>>
}
