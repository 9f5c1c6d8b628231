/*
 * Receives the events of one SNet request and forwards them to an optional SNetCallback, turning
 * any failure into a numeric code and a localized message. Given a LifecycleOwner, it disposes
 * itself on ON_DESTROY so no callback arrives after the owner is destroyed. It unregisters that
 * lifecycle listener on completion or error. A connection or timeout failure also widens the
 * shared SNet config timeouts to 10 seconds for later API creation.
 */
package app.net2

import android.net.ParseException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.syvefen.android.ringnet.SNetNoConnectedException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import retrofit2.HttpException

/** * 封装了Flowable，拦截其生命。 * 防止出现内存泄露问题 */
class SNetObserver<T> : io.reactivex.observers.DisposableObserver<T> {

    private var callback: SNetCallback<T>? = null
    private var lifecycle: Lifecycle? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    constructor(callback: SNetCallback<T>?, lifecycleOwner: LifecycleOwner?) : super() {
        this.callback = callback
        if (lifecycleOwner != null) {
            lifecycle = lifecycleOwner.lifecycle
            lifecycleObserver = LifecycleEventObserver { _, event ->
                //自己关闭自己
                if (!isDisposed && event == Lifecycle.Event.ON_DESTROY) {
                    dispose()
                }
            }
            lifecycle?.addObserver(lifecycleObserver!!)
        }
    }

    /**
     * Called once when the subscription starts, before any item, so the callback can show a
     * loading state.
     */
    override fun onStart() {
        if (callback != null) {
            callback?.onStart()
        }
    }

    override fun onNext(t: T & Any) {
        if (callback != null) {
            callback?.onNext(t)
        }
    }

    override fun onError(e: Throwable) {
        var tempE = e
        // Errors are classified by their innermost cause, or by the first parse exception met on the
        // way there. For example, a RuntimeException wrapping a ConnectException maps to -102.
        while (tempE.cause != null && tempE !is JsonParseException && tempE !is JSONException
            && tempE !is ParseException && tempE !is MalformedJsonException
        ) {
            tempE = tempE.cause!!
        }
        var code = 0
        var errorMessage = ""
        if (tempE is HttpException) {
            code = -100
            // The HTTP status is appended; for example, the -100 message followed by " 404".
            errorMessage = SNet.errorMessages.getErrorMessage(code) + " " + tempE.code()
        } else if (tempE is JsonParseException
            || tempE is JSONException
            || tempE is ParseException
            || tempE is MalformedJsonException
        ) {
            code = -101
            errorMessage = SNet.errorMessages.getErrorMessage(code)
        } else if (tempE is ConnectException || tempE is SocketTimeoutException || tempE is TimeoutException) {
            code = -102
            errorMessage = SNet.errorMessages.getErrorMessage(code)
            // Besides mapping to -102, these failures raise all three global timeouts; see
            // applyTimeoutConfig.
            applyTimeoutConfig()
        } else if (tempE is SNetNoConnectedException) {
            // -110 comes from SNet's network pre-check failing.
            code = -110
            errorMessage = SNet.errorMessages.getErrorMessage(code)
        } else {
            code = -103
            errorMessage = SNet.errorMessages.getErrorMessage(code)
        }
        if (callback != null) {
            // The callback receives the unwrapped cause, not the original throwable.
            callback!!.onError(code, errorMessage, tempE)
        }
        if (!isDisposed) {
            dispose()
        }
        // Error and completion both end the stream, so each removes the lifecycle listener after
        // disposing.
        if (null != lifecycleObserver && null != lifecycle) {
            lifecycle?.removeObserver(lifecycleObserver!!)
        }
    }

    //超时后把全局超时时间放宽到10秒
    private fun applyTimeoutConfig() {
        // toBuilder keeps the other settings. Repeated timeouts rebuild the same 10000 ms values,
        // and nothing shown here restores 3000 ms.
        val config: SNetConfig = SNet.config
            .toBuilder()
            .connectTimeout(10 * 1000L).readTimeout(10 * 1000L).writeTimeout(10 * 1000L).build()
        SNet.updateConfig(config)
    }

    override fun onComplete() {
        if (callback != null) {
            callback?.onComplete()
        }
        if (!isDisposed) {
            dispose()
        }
        if (null != lifecycleObserver && null != lifecycle) {
            lifecycle?.removeObserver(lifecycleObserver!!)
        }
    }
}
