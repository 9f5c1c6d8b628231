package webcache

import android.util.Log
import java.io.File

/**
 * Web page cache: files of pages on the configured domains kept under the cache path. initAssetsData
 * copies the pages shipped in assets/webCache into it.
 */
class WebCacheManager private constructor() {

    var config: WebCacheConfig? = null
        private set

    fun init(builder: WebCacheConfig.Builder) {
        config = builder.build()
        File(config!!.cachePath).mkdirs()
    }

    fun initAssetsData() {
        val cfg = config ?: return
        val assets = cfg.context.assets
        val names = try { assets.list("webCache") } catch (e: Exception) { null } ?: return
        for (name in names) {
            val target = File(cfg.cachePath, name)
            if (target.exists()) continue
            try {
                assets.open("webCache/$name").use { input -> target.outputStream().use { input.copyTo(it) } }
            } catch (e: Exception) {
                if (cfg.debug) Log.w("WebCache", "copy $name failed", e)
            }
        }
    }

    companion object {
        private val INSTANCE = WebCacheManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
