/*
 * Central entry point for network calls. It holds the application context, the current SNetConfig
 * and the error-message source, builds API interfaces through ApiFactory, and runs requests.
 * request() puts a network check in front of the caller's Observable, applies an optional timeout
 * and a threading transformer, and subscribes an SNetObserver that passes results to an
 * SNetCallback. Until init runs, the network check always passes and the default config is used.
 * updateConfig swaps the shared config that later two-argument create calls read.
 */
package app.net2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner
import cn.syvefen.android.ringnet.SNetNoConnectedException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.OkHttpClient
import app.http.ApiClient2
import cn.syvefen.android.net.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers

object SNet {


    //android application 上下文参数
    var application: Application? = null
        private set

    //网络配置
    var config: SNetConfig = SNetConfig(SNetConfig.Builder())
        private set

    //错误消息
    var errorMessages: NetErrorMessage = LocalizedErrorMessage()
        private set

    private val isNetworkAvailable: Boolean
        get() {
            // Before init there is no context to query, so the network counts as available.
            val context = application ?: return true
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            // activeNetworkInfo is null when there is no active network, which counts as offline.
            return null != info && info.isConnected
        }

    private fun <T> applySchedulers(upstream: Observable<T>): ObservableSource<T> {
        // Subscribing and disposing run on the IO scheduler, while results arrive on the Android
        // main thread.
        return upstream.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls [call] on the API [Api] inside a coroutine and waits for its answer on the IO threads.
     * The API is made by ApiClient2 from its @Host, or for [domainKey] when one is given. A request
     * that fails (no network, an HTTP error) comes back as a failed HttpResult carrying the error's
     * message, so callers read success()/data/msg either way.
     */
    suspend inline fun <reified Api : Any, T> requestSuspend(
        domainKey: String? = null,
        crossinline call: (Api) -> Observable<HttpResult<T>>
    ): HttpResult<T> = withContext(Dispatchers.IO) {
        try {
            val api = if (domainKey.isNullOrEmpty()) ApiClient2.create(Api::class.java)
            else ApiClient2.createApiByDomain(Api::class.java, domainKey)
            // blockingFirst waits for the first emission on the IO thread. An Observable that
            // errors or completes empty throws, and the catch turns that into code -1 with the
            // exception's message.
            call(api).blockingFirst()
        } catch (e: Exception) {
            HttpResult<T>().apply {
                code = -1
                msg = e.message
            }
        }
    }

    /**
     * Sets the context used by the network check and the config used by create(api, url).
     */
    fun init(context: Application, defaultNetConfig: SNetConfig) {
        application = context
        config = defaultNetConfig
        DiskCache.init(context)
    }

    fun <T : Any> create(api: Class<T>, url: String): T {
        return create(api, url, config)
    }

    fun <T : Any> create(api: Class<T>, url: String, sNetConfig: SNetConfig): T {
        return ApiFactory.createApi(api, url, sNetConfig)
    }

    fun createClient(sNetConfig: SNetConfig): OkHttpClient {
        return ApiFactory.getClient(sNetConfig)
    }

    /**
     * 保证异步执行
     */
    private fun <T> defaultTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream -> applySchedulers(upstream) }
    }

    /**
     * 请求入口
     *
     * @param observable  被观察者
     * @param composer    转换器
     * @param callback    回调
     * @param <T>         类型
     * @return 移除订阅的方法
     */
    fun <T> request(observable: Observable<T>, timeout: Long, composer: ObservableTransformer<T, T>?, lifecycleOwner: LifecycleOwner?, callback: SNetCallback<T>?): SNetObserver<T> {
        var observable = observable
        //网络状态判别
        val preObservable = Observable.create<T> { emitter -> checkNetworkAndEmit(emitter) }
        val observer = SNetObserver(callback, lifecycleOwner)
        // A timeout of zero or less leaves the call untimed. Otherwise the value is in
        // milliseconds and wraps only the caller's Observable, not the network check.
        if (timeout > 0) {
            observable = observable.timeout(timeout, TimeUnit.MILLISECONDS)
        }
        // startWith subscribes the network check first. If the check errors, the real call is
        // never subscribed; if it completes, the call follows. A non-null composer replaces the
        // default transformer, so threading is then up to that composer.
        observable.startWith(preObservable).compose(composer ?: defaultTransformer<T>()).subscribe(observer)
        return observer
    }

    fun <T> request(observable: Observable<T>, callback: SNetCallback<T>?) {
        request(observable, 0, null, null, callback)
    }

    private fun <T> checkNetworkAndEmit(emitter: ObservableEmitter<T>) {
        if (!isNetworkAvailable) {
            // Once onError has been sent, the following onComplete has no effect.
            emitter.onError(SNetNoConnectedException())
        }
        emitter.onComplete()
    }

    fun updateConfig(sNetConfig: SNetConfig) {
        // Replaces the shared config and passes it to ApiFactory.evictConfig; SNetObserver calls
        // this after timeouts.
        config = sNetConfig
        ApiFactory.evictConfig(sNetConfig)
    }
}
