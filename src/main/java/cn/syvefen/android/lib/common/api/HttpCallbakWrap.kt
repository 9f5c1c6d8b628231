/*
 * Adapts an IHttpCallback to a ResponseCallback over HttpResult envelopes, unwrapping the data on
 * success.
 */
package cn.syvefen.android.lib.common.api

import app.http.ResponseCallback
import cn.syvefen.android.net.HttpResult
import com.walid.rxretrofit.interfaces.IHttpCallback

/**
 * 适配HttpCallback的方式
 * Http方式
 */
fun <T> IHttpCallback<T>.wrap() = object : ResponseCallback<HttpResult<T>>() {
    override fun onError(errorCode: Int, errorStr: String?, throwable: Throwable?) {
        this@wrap.onError(errorCode, errorStr)
    }

    override fun onNext(data: HttpResult<T>) {
        // Only code 10001 counts as success; any other code is routed to onError with the
        // envelope's message.
        if (data.code != 10001) {
            val e = IllegalStateException(data.msg)
            onError(data.code, data.msg, e)
        } else {
            this@wrap.onNext(data.data)
        }
    }
}
