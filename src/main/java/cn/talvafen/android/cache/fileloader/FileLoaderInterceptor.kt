/*
 * Hook mapping a URL to a local file stream, which may be null.
 */
package cn.talvafen.android.cache.fileloader

import java.io.FileInputStream

interface FileLoaderInterceptor {
    fun getStreamFromUrl(url: String): FileInputStream?
}
