/*
 * Stores values as JSON in a 10 MiB okhttp DiskLruCache under the app cache directory, each
 * wrapped with an expiry time in epoch milliseconds. init must run before get or put. Otherwise
 * the !! throws, which both methods catch and print, so get returns null and put writes nothing.
 * Expired, empty or unreadable entries read as a miss.
 */
package app.net2

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.io.FileSystem
import okio.Buffer
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Type

object DiskCache {
    private var diskCache: DiskLruCache? = null

    fun <T> get(key: String?, type: Type?): T? = try {
        val buffer = Buffer()
        // A missing key returns null straight out of the try.
        val snapshot = diskCache!![key!!] ?: return null
        val source = snapshot.getSource(0)
        try {
            // Reads the whole entry into memory in 1024-byte chunks before the snapshot is closed.
            while (source.read(buffer, 1024) != -1L) {
            }
        } finally {
            snapshot.close()
        }
        val sb = StringBuilder()
        val reader = BufferedReader(InputStreamReader(buffer.inputStream()))
        while (true) {
            // readLine drops line breaks, which the JSON text does not need.
            val readLine = reader.readLine() ?: break
            sb.append(readLine)
        }

        val json = sb.toString()
        if (json.isEmpty()) {
            null
        } else {
            val gson = Gson()
            val root = gson.fromJson(json, CacheHolder::class.java)
            // Expired or empty entries count as a miss
            if (root.timeToOut <= System.currentTimeMillis() || TextUtils.isEmpty(root.data)) {
                null
            } else {
                gson.fromJson<T>(root.data, type)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun init(context: Context) {
        val dir = File("${context.cacheDir.absolutePath}/appNetDiskCache")

        diskCache = DiskLruCache.create(FileSystem.SYSTEM, dir, 1, 1, 10L * 1024 * 1024)
    }

    fun <T> put(key: String?, t: T, outtime: Long) {
        try {
            // edit returns null while another edit of the same key is open, and then nothing is
            // written.
            diskCache!!.edit(key!!)?.also { editor ->
                editor.newSink(0)?.also { sink ->
                    val gson = Gson()
                    val json = gson.toJson(t)
                    // outtime is given in seconds
                    val root =
                        gson.toJson(CacheHolder(json, System.currentTimeMillis() + outtime * 1000))
                    val bytes = root.toByteArray()
                    sink.write(Buffer().write(bytes), bytes.size.toLong())
                    sink.close()
                    editor.commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class CacheHolder(val data: String, val timeToOut: Long)
}
