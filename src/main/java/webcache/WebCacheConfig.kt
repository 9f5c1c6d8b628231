/*
 * Immutable cache settings built through the nested builder: each setter returns the builder for
 * chaining, and build() hands it to the private constructor, which copies its fields.
 */
package webcache

import android.content.Context

/**
 * Settings of the web page cache: where files go, which domains are cached, debug logging.
 */
class WebCacheConfig private constructor(builder: Builder) {
    val context: Context = builder.context
    /**
     * With no path set, a cache directory of /x/cache gives /x/cache/webCache/; the trailing slash
     * stays part of the path.
     */
    val cachePath: String = builder.cachePath ?: "${builder.context.cacheDir.path}/webCache/"
    val debug: Boolean = builder.debug
    val domainFilterList: List<String> = builder.domainFilterList

    class Builder(context: Context) {
        /**
         * Keeps the application context so the config does not hold on to an Activity, and falls
         * back to the given context when applicationContext is null.
         */
        internal val context: Context = context.applicationContext ?: context
        internal var cachePath: String? = null
        internal var debug = false
        internal var domainFilterList: List<String> = emptyList()

        fun setCachePath(path: String) = apply { cachePath = path }
        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun setDomainFilterList(list: List<String>) = apply { domainFilterList = list }
        fun build() = WebCacheConfig(this)
    }
}
