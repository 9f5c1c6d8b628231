/*
 * Builds Retrofit service proxies and caches them in three LRU layers of 30 entries each. OkHttp
 * clients are keyed by the config's hash code. Retrofit instances and proxies are keyed by a
 * string of interface name, URL and config hash. createApi calls getRetrofit, which calls
 * getClient, so every URL with an equal config shares one client.
 */
package app.net2

import android.os.Handler
import android.os.Looper
import android.util.LruCache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

internal object ApiFactory {

    private val apiCache = LruCache<String, Any>(30)

    private val retrofitCache = LruCache<String, Retrofit>(30)

    private val clientCache = LruCache<Int, OkHttpClient>(30)

    /**
     * Timeouts that are not positive and an empty protocol list keep OkHttp's defaults;
     * interceptors are added in list order.
     */
    private fun buildClient(sNetConfig: SNetConfig) = OkHttpClient.Builder().apply {
        with(sNetConfig) {
            if (connectTimeout > 0) {
                connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            }
            if (readTimeout > 0) {
                readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            }
            if (writeTimeout > 0) {
                writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            }
            if (protocols.isNotEmpty()) {
                protocols(protocols)
            }
           interceptors.forEach { addInterceptor(it) }
        }
        with(sNetConfig) {
            hostnameVerifier?.let{hostnameVerifier(it) }
        }
    }.build()

    private fun getRetrofit(key: String, baseUrl: String, sNetConfig: SNetConfig): Retrofit {
        if (retrofitCache[key] == null) {
            retrofitCache.put(
                    key,
                    Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(sNetConfig.converterFactory)
                            .addCallAdapterFactory(sNetConfig.callAdapterFactory)
                            .client(getClient(sNetConfig))
                            // enqueue callbacks run on the main thread, as Retrofit's Android platform runs them
                            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                            .build()
            )
        }
        return retrofitCache[key]!!
    }

    fun evictConfig(sNetConfig: SNetConfig) {
        clientCache.remove(sNetConfig.hashCode())
        // Retrofit and API keys hold the config hash only as text, so they are all cleared rather
        // than matched.
        retrofitCache.evictAll()
        apiCache.evictAll()
    }

    /**
     * 作用域为 internal, 不可供外部获取
     */
    internal fun getClient(config: SNetConfig): OkHttpClient {
        val key = config.hashCode()
        if (clientCache[key] == null) {
            clientCache.put(key, buildClient(config))
        }
        return clientCache[key]!!
    }

    fun <T : Any> createApi(api: Class<T>, url: String, sNetConfig: SNetConfig): T {
        // Example: interface app.Foo, url U and hash 42 give the key "app.Foo, U, 42", which also
        // keys the Retrofit cache.
        val key = "${api.name}, $url, ${sNetConfig.hashCode()}"
        if (apiCache[key] == null) {
            NetLogger.log("API 创建 key=$key")
            apiCache.put(key, getRetrofit(key, url, sNetConfig).create(api))
        }
        // The unchecked cast holds because the entry under this key was created from this same
        // Class.
        return apiCache[key] as T
    }
}
