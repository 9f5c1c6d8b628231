/*
 * Supplies Single extensions that assemble a request pipeline and map failures to NetError codes.
 * handleResult runs checkNetwork, then applySchedulers, then turns any HttpResult whose success()
 * is false into a NetworkThrowable error, so subscribers see only successful results.
 * toNetworkResult wraps a Single for the callback style of SingleNetworkResult. toNetError is what
 * NetErrorConsumer uses to turn any throwable into a code and message.
 */
package cn.syvefen.android.component.square.network

import android.net.ParseException
import cn.syvefen.android.net.HttpResult
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONException
import retrofit2.HttpException
import app.util2.NetworkUtils
import cn.quarolor.android.lib.publish.net.NetworkThrowable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun <T> Single<T>.checkNetwork(): Single<T> {
    return this.compose { checkNetworkUpstream(it) }
}

fun <T> Single<T>.toNetworkResult(): NetworkResult<T> {
    return SingleNetworkResult.of(this)
}

fun <T> Single<T>.applySchedulers(): Single<T> {
    return this.compose { applyIoAndMainThreads(it) }
}

fun <T> Single<HttpResult<T>>.handleResult(): Single<HttpResult<T>> {
    return this.compose { handleHttpUpstream(it) }
}

private fun <T> checkNetworkUpstream(upstream: Single<T>): SingleSource<T> {
    // The check runs in flatMap after upstream emits. The request has already completed, and only
    // its value is replaced by an error.
    return upstream.flatMap { checkNetworkStatus(it) }
}

private fun <T> checkNetworkStatus(o: T): SingleSource<T> {
    // Without a network the value becomes a NetworkThrowable with code 100010 and an empty
    // message.
    return if (NetworkUtils.isNetworkAvailable()) Single.just(o) else Single.error(NetworkThrowable(100010, ""))
}

private fun <T> applyIoAndMainThreads(upstream: Single<T>): SingleSource<T> {
    return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Because flatMap follows observeOn, toSingleOrError runs on the Android main thread.
 */
private fun <T> handleHttpUpstream(upstream: Single<HttpResult<T>>): SingleSource<HttpResult<T>> {
    return upstream.checkNetwork()
        .applySchedulers()
        .flatMap { toSingleOrError(it) }
}

private fun <T> toSingleOrError(o: HttpResult<T>): SingleSource<HttpResult<T>> {
    return if (o.success()) Single.just(o) else Single.error(NetworkThrowable(o.code, o.msg))
}

fun Throwable.toNetError(): NetError {
    // HttpException is matched first and always yields -103. NetworkThrowable keeps its own code
    // and message. Anything unlisted becomes -100 with its own message; for example, a
    // SocketTimeoutException yields -104.
    return when (this) {
        is HttpException -> NetError(-103,"网络错误,请检查网络后再试~")
        is NetworkThrowable -> NetError(this.code, this.message)
        is JsonParseException,
        is JSONException,
        is ParseException,
        is MalformedJsonException -> NetError(-101, "数据解析异常~")
        is SocketTimeoutException -> NetError(-104, "网络请求超时~")
        is ConnectException,
        is UnknownHostException -> NetError(-105, "连接服务器失败~")
        else -> NetError(-100, this.message)
    }
}

private suspend fun FlowCollector<Any>.handleError(throwable: Throwable, onError: (NetError) -> Unit) {
    onError.invoke(throwable.toNetError())
}

/**
 * Emits result.data once on success. Otherwise it throws, so a catch downstream sees a
 * NetworkThrowable carrying the server code and message.
 */
private fun handleResultFlow(result: HttpResult<Any>): Flow<Any> = flow {
    if (result.success()) {
        emit(result.data)
    } else {
        throw NetworkThrowable(result.code, result.msg)
    }
}
