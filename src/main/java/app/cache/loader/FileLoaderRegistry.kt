package app.cache.loader

import cn.talvafen.android.cache.fileloader.FileLoaderInterceptor
import java.io.FileInputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Interceptors that can answer a URL with a local file; the first one that has it wins.
 */
object FileLoaderRegistry {
    private val interceptors = CopyOnWriteArrayList<FileLoaderInterceptor>()

    @JvmStatic
    fun addInterceptor(interceptor: FileLoaderInterceptor) {
        interceptors.addIfAbsent(interceptor)
    }

    @JvmStatic
    fun getStreamFromUrl(url: String): FileInputStream? =
        interceptors.firstNotNullOfOrNull { it.getStreamFromUrl(url) }
}
