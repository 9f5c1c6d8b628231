package preload

import java.util.LinkedHashSet

/**
 * Keeps the H5 pages that may be preloaded: a page is preloaded only when its URL is on the white
 * list (or preloading is forced), so e.g. a party room can warm up its lottery page before the user
 * opens it. Needs a [PreloadOptions.PreloadConfig] first; without one nothing is preloadable.
 */
class PreloadManager private constructor() {

    private val whiteList = LinkedHashSet<String>()

    @Volatile
    private var config: PreloadOptions.PreloadConfig? = null

    @Volatile
    private var force = false

    fun setConfig(config: PreloadOptions.PreloadConfig) {
        this.config = config
        trimWhiteList()
    }

    fun getConfig(): PreloadOptions.PreloadConfig? = config

    /** Forced preloading also preloads pages whose URL is not on the white list. */
    fun enableForce(force: Boolean) {
        this.force = force
    }

    fun isForceEnabled(): Boolean = force

    /** Adds the URLs (blank ones are skipped); a URL already listed moves to the newest place. */
    @Synchronized
    fun addPreWhiteList(urls: List<String>?) {
        urls?.filter { it.isNotBlank() }?.forEach {
            whiteList.remove(it)
            whiteList.add(it)
        }
        trimWhiteList()
    }

    @Synchronized
    fun getPreWhiteList(): List<String> = ArrayList(whiteList)

    @Synchronized
    fun clear() {
        whiteList.clear()
        force = false
    }

    @Synchronized
    private fun trimWhiteList() {
        val max = config?.maxWhiteListSize ?: return
        while (whiteList.size > max) {
            whiteList.remove(whiteList.first())
        }
    }

    companion object {
        private val INSTANCE by lazy { PreloadManager() }

        @JvmStatic
        fun getInstance(): PreloadManager = INSTANCE
    }
}
