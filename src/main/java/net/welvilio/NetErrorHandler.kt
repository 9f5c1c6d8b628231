/*
 * Converts a failed stream's Throwable into a short user-facing message and can dispatch it
 * through ABTestManager. It then re-emits the same error, so subscribers still see the failure.
 * NetPipeTransformer uses it as the onErrorResumeNext handler.
 */
package net.welvilio

import android.net.ParseException
import app.abtest.ABTestManager
import cn.syvefen.lib.abtest.net.DataServiceException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.walid.rxretrofit.exception.ServerResultException
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

class NetErrorHandler<T>(private val showToast: Boolean) : Function<Throwable, Observable<T>> {

    /**
     * Of these codes, apply matches only unauthorizedCode and forbiddenCode, so any other HTTP
     * status keeps the default network message.
     */
    private val unauthorizedCode = 401
    private val forbiddenCode = 403
    private val notFoundCode = 404
    private val timeoutCode = 408
    private val serverErrorCode = 500
    private val badGatewayCode = 502
    private val serviceUnavailableCode = 503
    private val gatewayTimeoutCode = 504

    /**
     * The branches are tested in order and the first matching type sets msg. An unmatched
     * throwable falls back to its own message, or to an empty string when that is null.
     */
    override fun apply(throwable: Throwable): Observable<T> {
        var msg = "网络错误,请检查网络后再试~"
        if (throwable is HttpException) {
            when (throwable.code()) {
                unauthorizedCode, forbiddenCode -> {
                    msg = "权限错误~"
                }
            }
        } else if (throwable is JsonParseException
            || throwable is JSONException
            || throwable is ParseException
            || throwable is MalformedJsonException
        ) {
            msg = "数据解析异常~";
        } else if (throwable is SocketTimeoutException) {

            msg = "网络请求超时~";
        } else if (throwable is ServerResultException) {
            msg = throwable.message ?: ""
        } else if (throwable is ConnectException || throwable is UnknownHostException) {
            msg = "连接服务器失败~";

        } else if (throwable is DataServiceException) {
            msg = throwable.msg
        } else {
            msg = throwable.message ?: ""
        }
        // When showToast is false, the message is built but never shown.
        if (showToast) {
            ABTestManager.dispatchMessage(msg)
        }
        // Returning an error, not an empty Observable, keeps the failure flowing downstream.
        return Observable.error(throwable)
    }
}
