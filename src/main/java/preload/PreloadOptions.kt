package preload

import android.content.Context

/** Options of the H5 page preloader ([PreloadManager]). */
class PreloadOptions {

    /**
     * The preloader's configuration: the application context it loads pages with and how many
     * white-listed pages it keeps at most (the oldest are dropped first).
     */
    class PreloadConfig @JvmOverloads constructor(
        context: Context,
        val maxWhiteListSize: Int = DEFAULT_MAX_WHITE_LIST_SIZE
    ) {
        val context: Context = context.applicationContext ?: context
    }

    companion object {
        const val DEFAULT_MAX_WHITE_LIST_SIZE = 20
    }
}
