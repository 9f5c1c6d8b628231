package lifecycle

import storage.KeyValueStoreProvider

/**
 * Records when the process was last seen alive and working, so the next start can tell how long
 * ago the app ran.
 */
object ProcessAliveTracker {
    private const val KEY = "process_alive_time"

    fun mark() {
        KeyValueStoreProvider.get().encode(KEY, System.currentTimeMillis())
    }
}
