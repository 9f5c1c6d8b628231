/*
 * Immutable set of OkHttp and Retrofit settings, produced from a mutable Builder. The constructor
 * copies the builder's interceptor and protocol lists into unmodifiable lists, so later changes to
 * a builder never reach a built config. toBuilder goes the other way and copies every field into a
 * fresh Builder, which is how settings get changed, as in the observer's timeout widening. Builder
 * defaults are the OkHttp hostname verifier, a Gson converter, the RxJava2 call adapter, system
 * DNS, no cache, empty lists and 3000 ms for each timeout.
 */
package app.net2

import java.util.Collections
import javax.net.ssl.HostnameVerifier
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.internal.tls.OkHostnameVerifier
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 类名  网络配置类
 */
class SNetConfig(builder: Builder) : Cloneable {

    //拦截器列表
    val interceptors: List<Interceptor> = Collections.unmodifiableList(java.util.ArrayList(builder.interceptors))
    //HOST验证
    val hostnameVerifier: HostnameVerifier? = builder.hostnameVerifier
    //转换器
    val converterFactory: Converter.Factory? = builder.converterFactory

    //CallAdapterFactory
    val callAdapterFactory: CallAdapter.Factory? = builder.callAdapterFactory
    //DNS
    val dns: Dns? = builder.dns
    //缓存
    val cache: Cache? = builder.cache
    //连接超时，默认三秒
    val connectTimeout = builder.connectTimeout
    /**
     * Read and write timeouts are in milliseconds like connectTimeout, with a default of 3000.
     */
    val readTimeout = builder.readTimeout
    val writeTimeout = builder.writeTimeout
    /**
     * An empty builder list stays empty here; this class fills in no default protocols.
     */
    val protocols: List<Protocol> = Collections.unmodifiableList(java.util.ArrayList(builder.protocols))

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so the lists and factories are shared with the
        // original; the lists cannot be changed through either copy.
        return super.clone()
    }

    class Builder {
        //拦截器列表
        var interceptors = ArrayList<Interceptor>()
        /**
         * There is no setter method for protocols, dns or callAdapterFactory; they are set by
         * assigning these public properties directly.
         */
        var protocols = ArrayList<Protocol>()
        //HOST验证
        var hostnameVerifier: HostnameVerifier? = OkHostnameVerifier
        //转换器
        var converterFactory: Converter.Factory? = GsonConverterFactory.create()

        //CallAdapterFactory
        var callAdapterFactory: CallAdapter.Factory? = RxJava2CallAdapterFactory.create()
        //DNS
        var dns: Dns? = Dns.SYSTEM
        //缓存
        var cache: Cache? = null
        //连接超时，默认三秒
        var connectTimeout: Long = 3 * 1000L
        var readTimeout: Long = 3 * 1000L
        var writeTimeout: Long = 3 * 1000L

        constructor() {}
        /**
         * Copies every field, including those without setter methods, so calling toBuilder and
         * then build keeps every setting not changed in between.
         */
        constructor(config: SNetConfig) {
            interceptors.addAll(config.interceptors)
            hostnameVerifier = config.hostnameVerifier
            converterFactory = config.converterFactory
            callAdapterFactory = config.callAdapterFactory
            dns = config.dns
            cache = config.cache
            connectTimeout = config.connectTimeout
            readTimeout = config.readTimeout
            writeTimeout = config.writeTimeout
            protocols.addAll(config.protocols)
        }

        /**
         * 添加一个拦截器
         * @param interceptor 拦截器
         * @return Builder
         */
        fun addInterceptor(interceptor: Interceptor): Builder {
            // Interceptors are appended in call order, and duplicates are kept.
            interceptors.add(interceptor)
            return this
        }

        /**
         * 添加多个个拦截器
         * @param interceptors 拦截器列表
         * @return Builder
         */
        fun addInterceptors(interceptors: List<Interceptor>): Builder {
            this.interceptors.addAll(interceptors)
            return this
        }

        /**
         * 对应主体的设置
         * @param hostnameVerifier HOST
         * @return Builder
         */
        fun hostnameVerifier(hostnameVerifier: HostnameVerifier): Builder {
            this.hostnameVerifier = hostnameVerifier
            return this
        }

        /**
         * 转换器
         * @param converterFactory 转换器
         * @return Builder
         */
        fun converterFactory(converterFactory: Converter.Factory): Builder {
            this.converterFactory = converterFactory
            return this
        }

        /**
         * 连接超时
         * @param connectTimeout 连接超时（毫秒）
         * @return Builder
         */
        fun connectTimeout(connectTimeout: Long): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        /**
         * 写超时
         * @param writeTimeout 写入超时（毫秒）
         * @return Builder
         */
        fun writeTimeout(writeTimeout: Long): Builder {
            this.writeTimeout = writeTimeout
            return this
        }

        /**
         * 读超时
         * @param readTimeout 读入超时（毫秒）
         * @return Builder
         */
        fun readTimeout(readTimeout: Long): Builder {
            this.readTimeout = readTimeout
            return this
        }

        /**
         * 缓存
         * @param cache 缓存
         * @return Builder
         */
        fun cache(cache: Cache): Builder {
            this.cache = cache
            return this
        }

        /**
         * 构建
         * @return SNetconfig
         */
        fun build(): SNetConfig {
            // Each build makes a new snapshot, so one Builder can produce several configs that
            // then stay independent of each other.
            return SNetConfig(this)
        }

    }

    fun toBuilder(): Builder {
        return Builder(this)
    }

}
