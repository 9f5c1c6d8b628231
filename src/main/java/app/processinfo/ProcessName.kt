/*
 * Returns the current process name and caches it in a volatile field, so later calls skip the
 * provider.
 */
package app.processinfo

import android.content.Context
import app.process.ProcessNameProvider
import kotlin.jvm.JvmStatic
import kotlin.jvm.Volatile

object ProcessName {

    @Volatile
    private var cachedProcessName: String? = null

    @JvmStatic
    fun getProcessName(context: Context?): String {
        // A null or blank cached value falls through to the provider. An empty result is still
        // stored, so the next call asks the provider again.
        cachedProcessName?.let { cached -> if (cached.isNotBlank()) return cached }
        return ProcessNameProvider.getProcessName(context).orEmpty().also { cachedProcessName = it }
    }
}
