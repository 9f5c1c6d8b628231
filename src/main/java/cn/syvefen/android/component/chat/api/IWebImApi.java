/*
 * Declares a single GET that checks a QR code string passed as the qrCode query parameter.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Host(domainKey = "api-account")
public interface IWebImApi {
    @GET("validate/qrCode")
    io.reactivex.Observable<HttpResult<Object>> valeQrCode(@Query("qrCode") String qrCode);
}
